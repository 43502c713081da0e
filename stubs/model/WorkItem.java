// Stand-in for WorkManager's work spec: its id.
package model;

public class WorkItem {
    public final String id;

    public WorkItem(String id) {
        this.id = id;
    }
}
