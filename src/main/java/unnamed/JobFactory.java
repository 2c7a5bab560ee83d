/*
 * Creates a ScheduledJob from a job id, timing values and a delay.
 */
package unnamed;

public interface JobFactory {
    ScheduledJob create(int jobId, int interval, int flex, int backoffSeconds, long randomDelay);
}
