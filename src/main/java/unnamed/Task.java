/*
 * Runnable subtype that session tasks such as ResumeTask implement.
 */
package unnamed;

public interface Task extends Runnable {
}
