/*
 * Subclass of AbstractSdkChecker that declares no members of its own.
 */
package unnamed;

public class DownloadRecord extends AbstractSdkChecker {

}
