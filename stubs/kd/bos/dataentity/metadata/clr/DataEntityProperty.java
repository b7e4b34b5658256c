/*
 * Stand-in for the host platform's entity property: a named property of an entity type.
 */
package kd.bos.dataentity.metadata.clr;

public class DataEntityProperty {

    private final String name;

    public DataEntityProperty(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
