/*
 * Binds each roster kind to a type key, the entity number to query and the field to select from
 * it, all fixed strings read through getters.
 */
package kd.hr.bree.common.constants;

/**
 * @desc: 名单表枚举
 */
public enum RosterEnum {


    /**
     * STRING's entity number lacks the brm_ prefix the other two use.
     */
    STRING("string", "list_string_param", "liststringname"),
    PERSON("", "brm_list_person", "entityperson"),
    ADMINORG("haos_adminorghr", "brm_list_org", "entityorg");


    private final String type;
    private final String entityNumber;
    private final String selectField;

    RosterEnum(String type, String entityNumber, String selectField) {
        this.type = type;
        this.entityNumber = entityNumber;
        this.selectField = selectField;
    }

    public String getType() {
        return type;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public String getSelectField() {
        return selectField;
    }
}
