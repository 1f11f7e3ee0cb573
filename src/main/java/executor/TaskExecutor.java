package executor;

import java.util.concurrent.Executor;

/**
 * Runs the trackers' listener calls; the caller of ConstraintTrackers.getInstance hands it in.
 */
public interface TaskExecutor {

    Executor getExecutor();
}
