/*
 * Subclasses the support FileProvider unchanged, giving it this package's name.
 */
package cz.dorvezo.softphone.oceanphone;

public class FileProvider extends android.support.v4.content.FileProvider {
}
