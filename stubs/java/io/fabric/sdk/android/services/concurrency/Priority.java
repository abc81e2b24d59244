// Stand-in for Fabric's Priority (not served): the priority of a kit's task.
package io.fabric.sdk.android.services.concurrency;

public enum Priority {
    /**
     * Only HIGH, unlike Fabric's enum, which also has LOW, NORMAL and IMMEDIATE.
     */
    HIGH
}
