/*
 * Stand-in for the host platform's entity type: the entity number and its properties.
 */
package kd.bos.dataentity.metadata.clr;

import java.util.Arrays;

public class DataEntityType {

    private final String name;
    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    public DataEntityType(String name, DataEntityProperty... properties) {
        this.name = name;
        this.properties.addAll(Arrays.asList(properties));
    }

    public String getName() {
        return name;
    }

    public DataEntityPropertyCollection getProperties() {
        return properties;
    }
}
