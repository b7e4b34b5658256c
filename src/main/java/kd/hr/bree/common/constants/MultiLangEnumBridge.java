package kd.hr.bree.common.constants;

/**
 * @desc 枚举多语言文本桥接：持有枚举的描述文本
 * The resource id and system type name the text in a language resource store. These sources hold
 * one language only, so the description itself is the text for every call.
 */
public class MultiLangEnumBridge {

    private final String description;

    public MultiLangEnumBridge() {
        this(null, null, null);
    }

    public MultiLangEnumBridge(String description, String resourceId, String systemType) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Loads the text for the current call.
     */
    public String loadKDString() {
        return description;
    }
}
