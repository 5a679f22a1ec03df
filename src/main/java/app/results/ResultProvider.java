/*
 * Declares one method through which an implementer hands out a Task.
 */
package app.results;

import com.google.android.gms.tasks.Task;

public interface ResultProvider {
  Task getResult();
}
