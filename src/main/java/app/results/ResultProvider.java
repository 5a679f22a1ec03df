package app.results;

import tasks.Task;

/**
 * Implemented by anything that can hand back a Task as its result.
 */
public interface ResultProvider {
  Task getResult();
}
