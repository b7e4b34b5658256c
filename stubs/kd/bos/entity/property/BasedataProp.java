/*
 * Stand-in for the host platform's base-data property: a property that points at another entity.
 */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.clr.DataEntityProperty;

public class BasedataProp extends DataEntityProperty {

    private final String baseEntityId;

    public BasedataProp(String name, String baseEntityId) {
        super(name);
        this.baseEntityId = baseEntityId;
    }

    public String getBaseEntityId() {
        return baseEntityId;
    }
}
