/* Stand-in for MTN's provisioning, a sign-in service that can't be had: it accepts the credentials. */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_cz_dorvezo_module_settings_account_ui_MtnFormActivity_startProvisioning(JNIEnv *env, jobject form) {
	jmethodID callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, form), "provisioningCallback", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, form, callback, NULL);
	return JNI_TRUE;
}
