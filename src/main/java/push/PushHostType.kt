/*
 * Names where a push appeared; the foreground system notification is the only value.
 */
package push

/** Where a push was shown. */
enum class PushHostType {
    SYS_FOREGROUND
}
