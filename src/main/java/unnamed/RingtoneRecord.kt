package unnamed

/** Whether the set-success dialog has already reported, in this run, a device without video ringtones. */
object RingtoneRecord {
    var shown = false
}
