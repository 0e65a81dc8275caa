/* Stand-in for the softphone SDK's ModificationProps, which can't be had. */
package cz.dorvezo.libsoftphone.data;

public class ModificationProps {
}
