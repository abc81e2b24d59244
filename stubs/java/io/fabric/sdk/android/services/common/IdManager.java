// Stand-in for Fabric's IdManager (not served): the kits are given none.
package io.fabric.sdk.android.services.common;

public class IdManager {
}
