/*
 * Builds a JSON string of a map for logging, with privacy values masked. filterPrivacyProp first
 * deep-copies the map through copyMapForLog. filterPrivacyMapProp then walks the copy: values
 * whose key is in PRIVACY_PROPERTIES or the caller's extra list become "*", and each DynamicObject
 * becomes a small map of whitelisted fields built by filterPropForDyObj. Only after that is the
 * copy serialized. The copy must come first because masking writes into maps and lists in place,
 * and those writes must not reach the caller's map.
 */
package kd.hr.bree.common.tool;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 收集器日志输出工具类
 * 脱敏处理，并转为json字符串
 */
public class LogUtil {
    private static final Log logger = LogFactory.getLog(LogUtil.class);

    // 屏蔽字替换字符
    private static final String REPLACE_STR = "*";

    private LogUtil() {
    }

    // 需要屏蔽的字段
    private static final List<String> PRIVACY_PROPERTIES = Lists.newArrayList("phone", "email", "certificatenumber",
            "File", "file", "imageData", "phones", "lastname", "firstname", "fullname", "firstnameen", "lastnameen",
            "birthdate", "percardname", "PHOTO_JPG", "fileName", "major", "schoolrecord", "degreenumber",
            "graauthcode", "diplomanumber", "isforeignstudent", "PHOTO_NO", "DOCID");

    /**
     * Masks only the built-in PRIVACY_PROPERTIES names; it is the same as passing a null extra
     * list.
     */
    public static String filterPrivacyProp(Map obj) {
        return filterPrivacyProp(obj, null);
    }

    /**
     * Returns null for a null map. Key matching uses exact, case-sensitive equals at every nesting
     * level, so "phone" matches but "Phone" does not. Example: {phone:"123", email:["a","b"],
     * user:<DynamicObject>} becomes
     * {"phone":"*","email":["*","*"],"user":{"entityName":...,"id":...,"...":"..."}}.
     */
    public static String filterPrivacyProp(final Map obj, List<String> filterProperties) {
        if (obj == null) {
            return null;
        }
        // The copy is a HashMap, so key order in the JSON need not follow the input map.
        Map<String, Object> outputMap = new HashMap<>(obj.size());
        copyMapForLog(obj, outputMap);
        filterPrivacyMapProp(outputMap, filterProperties);
        return SerializationUtils.toJsonString(outputMap);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void filterPrivacyMapProp(Map<String, Object> obj, List<String> filterProperties) {
        // Masking is keyed by each entry's own name. A nested map is recursed into, not masked,
        // even under a privacy name; only scalar values and basic-element lists are replaced.
        // Putting a new value for an existing key does not change the map's structure, so forEach
        // is not disturbed.
        obj.forEach((property, val) -> {
            if (val instanceof Map) {
                filterPrivacyMapProp((Map) val, filterProperties);
            }
            // 列表：基础类型元素按字段名整体屏蔽，其余元素按Map逐个递归处理
            else if (val instanceof List) {
                List valList = (List) val;
                if (valList.isEmpty()) {
                    return;
                }
                // Only the first element decides how the whole list is handled, so each list is
                // treated as holding one kind of element.
                Object firstEle = valList.get(0);
                boolean isBaseEle = firstEle instanceof String || firstEle instanceof Long || firstEle instanceof Integer
                        || firstEle instanceof Boolean || firstEle instanceof DynamicObject;
                if (isBaseEle) {
                    filterListForBasic(property, filterProperties, valList);
                    // 未屏蔽的实体元素只输出白名单字段
                    valList.replaceAll(ele -> {
                        if (!(ele instanceof DynamicObject)) {
                            return ele;
                        }
                        Map<String, Object> subMap = new LinkedHashMap<>(16);
                        filterPropForDyObj(subMap, (DynamicObject) ele);
                        return subMap;
                    });
                } else {
                    // Each element is cast to Map. If one fails, the walk stops at that element, a
                    // warning is logged and the list keeps its partly processed state.
                    try {
                        valList.forEach(valMap -> filterPrivacyMapProp((Map) valMap, filterProperties));
                    } catch (Exception e) {
                        logger.warn("build list log for output error!", e);
                    }
                }
            } else if (val instanceof DynamicObject) {
                // A DynamicObject held directly as a value is turned into a whitelist map, as are
                // those in a list that is not masked by field name (see above).
                Map<String, Object> subMap = new LinkedHashMap<>(16);
                filterPropForDyObj(subMap, (DynamicObject) val);
                obj.put(property, subMap);
            }
            // 单值按字段名直接屏蔽
            else if (val != null) {
                // Any other non-null value (string, number, boolean, date) under a privacy name is
                // masked. Nulls pass through unchanged.
                boolean isContains = PRIVACY_PROPERTIES.contains(property)
                        || (filterProperties != null && filterProperties.contains(property));
                if (isContains) {
                    obj.put(property, REPLACE_STR);
                }
            }
        });
    }

    /**
     * Writes entityName, then each whitelisted field that the entity type declares, then a "..."
     * marker showing that other fields were left out. Names the type lacks are skipped rather than
     * read. If reading fails, the warning is logged and subMap keeps the entries written so far.
     */
    private static void filterPropForDyObj(Map<String, Object> subMap, DynamicObject dObj) {
        DataEntityPropertyCollection properties = dObj.getDataEntityType().getProperties();
        try {
            subMap.put("entityName", dObj.getDataEntityType().getName());
            List<String> whiteProps = new ArrayList<>(16);
            whiteProps.add("id");
            whiteProps.add("number");
            whiteProps.add("status");
            whiteProps.add("enable");
            whiteProps.add("issyspreset");
            whiteProps.add("createtime");
            whiteProps.add("modifytime");
            whiteProps.add("startdate");
            whiteProps.forEach(whiteProp -> {
                if (properties.containsKey(whiteProp)) {
                    subMap.put(whiteProp, dObj.get(whiteProp));
                }
            });
            subMap.put("...", "...");
        } catch (Exception e) {
            logger.warn(e);
        }
    }

    /**
     * Replaces every element with "*" in place and keeps the list length, so the log still shows
     * how many values there were. Lists under other names are left untouched.
     */
    private static void filterListForBasic(String property, List<String> filterProperties, List valList) {
        if (PRIVACY_PROPERTIES.contains(property)
                || (filterProperties != null && filterProperties.contains(property))) {
            // 每个元素替换为屏蔽字符
            int size = valList.size();
            valList.clear();
            for (int i = 0; i < size; i++) {
                valList.add(REPLACE_STR);
            }
        }
    }

    /**
     * 复制原始Map，屏蔽处理只作用于副本
     * 
     * @param originMap 原始Map
     * @param destMap   目标Map
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void copyMapForLog(Map<String, Object> originMap, Map<String, Object> destMap) {
        if (originMap == null) {
            return;
        }
        // Maps and lists are rebuilt so that later masking writes only touch the copy. Every other
        // value, including a DynamicObject, is put in by reference.
        originMap.forEach((property, val) -> {
            if (val instanceof Map) {
                Map<String, Object> subMap = new HashMap<>(16);
                copyMapForLog((Map) val, subMap);
                destMap.put(property, subMap);
            }
            // 列表：Map元素递归复制，基础类型元素直接复制，其他类型不支持
            else if (val instanceof List) {
                try {
                    List valList = (List) val;
                    List destList = new ArrayList<>();
                    valList.forEach(subVal -> {
                        if (subVal instanceof Map) {
                            Map<String, Object> subMap = new HashMap<>(16);
                            copyMapForLog((Map) subVal, subMap);
                            destList.add(subMap);
                        } else if (subVal instanceof String || subVal instanceof Long || subVal instanceof Integer
                                || subVal instanceof Boolean || subVal instanceof DynamicObject) {
                            destList.add(subVal);
                        } else {
                            // Any other element, null included, aborts the whole list: the
                            // exception is caught below, the property is never put into destMap,
                            // and so it is absent from the JSON.
                            throw new KDBizException("unsupport data in list");
                        }
                    });
                    destMap.put(property, destList);
                } catch (Exception e) {
                    logger.warn("build list log for map copy error!", e);
                }
            } else {
                destMap.put(property, val);
            }
        });
    }
}
