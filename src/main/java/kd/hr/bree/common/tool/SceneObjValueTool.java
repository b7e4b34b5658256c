/*
 * Reads values out of rule input parameters (a map from parameter name to value) through dotted
 * field paths, and tests comparison conditions between such a value and a constant.
 * getValueByField splits the path with getPropertyByBdOrDy, fetches the parameter object, and
 * reads the property according to its ParamTypeEnum. String reads go through getStringOrId, which
 * joins collection values, can swap in a history-model id taken from supplyParams, and turns an id
 * of "0" into null. calculateCondition sends each check to the string, number or boolean
 * evaluator, and numbers are compared as BigDecimal. Date values are reduced to a format's
 * precision by transferDateByFormat, and the only static state is the logger.
 */
package kd.hr.bree.common.tool;

import com.google.common.base.Joiner;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.ext.hr.ruleengine.enums.RuleOperatorEnum;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.bree.common.constants.ParamTypeEnum;
import kd.hr.bree.common.constants.RuleConstants;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRStringUtils;

public class SceneObjValueTool {
    private static final Log LOGGER = LogFactory.getLog(SceneObjValueTool.class);

    /**
     * The private constructor keeps this static-only helper from being created.
     */
    private SceneObjValueTool(){

    }

    /**
     * 格式如 item.helper.sm4moep2mng.adminorg.id
     * */

    public static Long getAdminOrgId(String fieldName, Map<String, Object> inputParams){
        // Segment 0 names the parameter. A three-part path ending in "number" returns the
        // parameter's own id. Any other path reads the field named by segment 2, so "p.x.adminorg"
        // reads dy.get("adminorg"). A path with fewer than three segments throws on fieldArray[2].
        String[] fieldArray = fieldName.split("\\.");
        String paramNum = fieldArray[0];
        if (fieldArray.length == 3 && fieldArray[2].equals("number")) {
            DynamicObject adminOrgDy = (DynamicObject) inputParams.get(paramNum);
            if (adminOrgDy != null) {
                return adminOrgDy.getLong("id");
            }
        } else {
            String fieldNum = fieldArray[2];
            DynamicObject dy = (DynamicObject) inputParams.get(paramNum);
            if (dy != null) {
                Object adminOrgObj = dy.get(fieldNum);
                // The field may hold a loaded base-data object or a bare Long id. Any other value,
                // including a missing field, ends in null.
                if (adminOrgObj instanceof DynamicObject) {
                    return ((DynamicObject) adminOrgObj).getLong("id");
                } else if (adminOrgObj instanceof Long) {
                    return (Long) adminOrgObj;
                }
            }
        }
        return null;
    }

    /**
     * 获取实体属性的值
     * @param fieldName 取值的字段 item.edition 或 item
     * @param type 值的类型
     * @return 值
     */
    public static Object getValueByField ( String fieldName, ParamTypeEnum type
            ,Map<String, Object> inputParams, Map<String, Object> supplyParams) {
        // A null path or null parameter map returns null rather than throwing.
        if (fieldName == null || inputParams == null) {
            return null;
        }
        Object result = null;
        if (fieldName.contains(".")) {// 格式如 item.helper.sm4moep2mng.adminorg.id
            Map<String, String> proMap = getPropertyByBdOrDy(fieldName);
            String property = proMap.get("property");
            Object obj = inputParams.get(proMap.get("paramNum"));
            // A parameter that is absent from inputParams gives null for every type.
            if (null == obj) {
                return null;
            }
            if (obj instanceof DynamicObject) {
                DynamicObject dyObject = (DynamicObject) obj;
                // Only a DynamicObject parameter is switched on type, so type must be non-null
                // here. NUMBER and the default case return the raw property value.
                switch (type) {
                    case NUMBER:
                        result = dyObject.get(property);
                        break;
                    case STRING:
                        // STRING uses getStringOrId, so id paths come back as text and an unset id
                        // "0" becomes null.
                        result = getStringOrId(dyObject, property, supplyParams);
                        break;
                    case DATE:
                        result = dyObject.getDate(property);
                        break;
                    case BOOLEAN:
                        result = dyObject.getBoolean(property);
                        break;
                    default:
                        result = dyObject.get(property);
                }
            } else if (obj instanceof DynamicObjectCollection) {
                // A collection parameter ignores type. Each row is read with getStringOrId and the
                // results are joined with commas, so rows with ids 5 and 7 under property "id"
                // give "5,7".
                result = Joiner.on(",").join(((DynamicObjectCollection) obj).stream()
                        .map(dyObject -> getStringOrId(dyObject, property, supplyParams)).collect(Collectors.toList()));
            }
        } else {
            // A path without dots returns the whole parameter object.
            result = inputParams.get(fieldName);
        }
        return result;
    }

    /**
     * 根据不同的类型计算条件
     */
    public static boolean calculateCondition (Object fieldVal, String operator,
                                           Object value, ParamTypeEnum paramTypeEnum) {
        // DATE and any other type evaluate to false. STRING needs value to be a String, and
        // BOOLEAN needs both sides to be Boolean, or the casts throw ClassCastException.
        switch (paramTypeEnum) {
            case NUMBER:
                return calculateConditionForNumber(fieldVal, operator, value);
            case STRING:
                return calculateConditionForString(fieldVal, operator, (String) value);
            case BOOLEAN:
                return calculateConditionForBoolean((Boolean) fieldVal, operator, (Boolean) value);
            default:
                return false;
        }
    }

    /**
     * The comparison is order-independent, but only when both sides contain a comma. For example,
     * ",b,a" and "a,b" both sort to [a, b] and match. Empty pieces are dropped only from the field
     * side, duplicates still count ("a,a,b" does not equal "a,b"), and "a" compared with "a,"
     * falls back to plain equals and fails.
     */
    private static boolean isMulEqual(String stringField, String value){
        if (stringField == null || value == null) {
            return false;
        }
        if (stringField.contains(",") && value.contains(",")) {
            List<String> stringList = Arrays.stream(stringField.split(",")).filter(StringUtils::isNotEmpty)
                .collect(Collectors.toList());
            List<String> valueList = Arrays.asList(value.split(","));
            Collections.sort(stringList);
            Collections.sort(valueList);
            return stringList.toString().equals(valueList.toString());
        }
        return stringField.equals(value);
    }

    /**
     * 字符串类型的条件计算
     * when the operator is equal,compare the value only when not null
     * @param fieldVal 计算的字段值
     * @param operator 操作符
     * @param value 常量值
     * @return 是否满足条件
     */
    public static boolean calculateConditionForString (Object fieldVal,
                                                     String operator, String value){
        RuleOperatorEnum operatorEnum = RuleOperatorEnum.getEnum(operator);
        // IS_NULL and IS_NOT_NULL are checked before the null guard, so they are the only
        // operators that can return true for a null field. An empty string counts as null.
        if (operatorEnum == RuleOperatorEnum.IS_NULL) {
            return fieldVal == null || fieldVal.toString().length() == 0;
        }
        if (operatorEnum == RuleOperatorEnum.IS_NOT_NULL) {
            return fieldVal != null && fieldVal.toString().length() != 0;
        }
        // Every other operator returns false when either side is null.
        if (fieldVal == null || value == null){
            return false;
        }
        String stringField = String.valueOf(fieldVal);
        boolean result;
        // From here the operator is matched by its string value instead of the enum.
        if (HRStringUtils.equals(operator, RuleOperatorEnum.EQUAL.getValue())) {// =
            result = stringField.equals(value);
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.NOT_EQUAL.getValue())) {// !=
            result = !stringField.equals(value);
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.MUL_EQUAL.getValue())) {//多选=
            result = isMulEqual(stringField, value);
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.MUL_NOT_EQUAL.getValue())) {//多选!=
            result = !isMulEqual(stringField, value);
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.IN.getValue())){// in
            // IN holds when every comma piece of the field is among the value's pieces. Field
            // "a,b" against value "a,b,c" is true, and against "a,d" is false. NOT_IN negates
            // this, so a partial overlap counts as not in.
            result = Arrays.asList(value.split(",")).containsAll(Arrays.asList(stringField.split(",")));
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.NOT_IN.getValue())){// not in
            result = !Arrays.asList(value.split(",")).containsAll(Arrays.asList(stringField.split(",")));
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.CONTAINS.getValue())){// contains
            // CONTAINS and the checks below test the whole string, not single pieces, so "ab"
            // contains "b".
            result = stringField.contains(value);
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.NOT_CONTAINS.getValue())){//not contains
            result = !stringField.contains(value);
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.STARTS_WITH.getValue())){// starts with
            result = stringField.startsWith(value);
        } else if (HRStringUtils.equals(operator, RuleOperatorEnum.ENDS_WITH.getValue())){//ends with
            result = stringField.endsWith(value);
        } else {
            // An operator string that matches none of the above is false.
            result = false;
        }
        return result;
    }

    /**
     * 数字类型的条件计算
     * @param fieldVal 计算的字段值
     * @param operator 操作符
     * @param value 常量值
     * @return 是否满足条件
     */
    public static boolean calculateConditionForNumber (Object fieldVal,
                                                     String operator, Object value){
        RuleOperatorEnum operatorEnum = RuleOperatorEnum.getEnum(operator);
        // A null on either side is false for every numeric operator.
        if (fieldVal == null || value == null){
            return false;
        }
        boolean result;
        switch (operatorEnum) {
            case EQUAL:
                // BigDecimal compareTo ignores scale, so 1.0 and 1 are equal.
                result = compareNumber(fieldVal, value) == 0; // =
                break;
            case NOT_EQUAL:
                result = compareNumber(fieldVal, value) != 0; // !=
                break;
            case LESS_THAN:
                result = compareNumber(fieldVal, value) < 0; // <
                break;
            case GREATER_THAN:
                result = compareNumber(fieldVal, value) > 0; // >
                break;
            case LESS_OR_EQUAL:
                result = compareNumber(fieldVal, value) <= 0; // <=
                break;
            case GREATER_OR_EQUAL:
                result = compareNumber(fieldVal, value) >= 0; // >=
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 布尔类型的条件计算
     * @param fieldVal 计算的字段值
     * @param operator 操作符
     * @param value 常量值
     * @return 是否满足条件
     */
    public static boolean calculateConditionForBoolean (Boolean fieldVal,
                                                     String operator, Boolean value){
        RuleOperatorEnum operatorEnum = RuleOperatorEnum.getEnum(operator);
        // Only EQUAL and NOT_EQUAL are supported. Nulls and any other operator give false.
        if (fieldVal == null || value == null){
            return false;
        }
        boolean result;
        switch (operatorEnum) {
            case EQUAL:
                result = fieldVal.equals(value); // =
                break;
            case NOT_EQUAL:
                result = !fieldVal.equals(value); // !=
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 获取字段对应的参数名行号及属性,存到map里返回 格式如 item.helper.sm4moep2mng.adminorg.id
     * */
    public static Map<String, String> getPropertyByBdOrDy( String fieldName) {
        // The two-part "item.edition" gives property "edition". In longer paths segment 1 is
        // never used. For example, "item.helper.adminorg.id" gives property
        // "adminorg.id". The five-part "item.helper.adminorg.name.number" drops segment 3 and
        // gives "adminorg.number". The six-part "item.helper.adminorg.superior.name.number" drops
        // segment 4 and gives "adminorg.superior.number".
        String[] fieldNameSp = fieldName.split("\\.");
        // Segment 0 is always the parameter name.
        String paramNum = fieldNameSp[0];
        String realPropertyName;
        if (fieldNameSp.length == 2) {//item.edition
            realPropertyName = fieldNameSp[1];
        } else if (fieldNameSp.length == 4) {
            realPropertyName = fieldNameSp[2] + '.' + fieldNameSp[3];
        } else if (fieldNameSp.length == 5) {//item.helper.adminorg.name.number
            realPropertyName = fieldNameSp[2] + '.' + fieldNameSp[4];
        } else if (fieldNameSp.length == 6){//item.helper.adminorg.superior.name.number
            realPropertyName = fieldNameSp[2] + '.' + fieldNameSp[3] + '.' + fieldNameSp[5];
        } else {
            // Three-part paths and paths of seven or more parts keep only segment 2. A path that
            // splits into one part throws here.
            realPropertyName = fieldNameSp[2];
        }
        // Callers read the result only through the keys "paramNum" and "property".
        Map<String, String> proMap = Maps.newHashMapWithExpectedSize(16);

        proMap.put("paramNum", paramNum);
        proMap.put("property", realPropertyName);
        return proMap;
    }

    /**
     * 根据不同的参数类型转换参数值
     * @param value date值
     * @return date值
     */
    public static Object transferValueForDate(ParamTypeEnum paramTypeEnum,
                                              Object value, String dateFormat) {
        Object result;
        // Only DATE values are converted, and any other type passes through unchanged.
        if (paramTypeEnum == ParamTypeEnum.DATE) {
            result = transferDateByFormat(value, dateFormat);
        } else {
            result = value;
        }
        return result;
    }

    /**
     * 获取最小的时间格式
     * @param leftDateFormat 时间格式
     * @param rightDateFormat 时间格式
     * @return 最小的时间格式
     */
    public static String getShortestDateFormat(String leftDateFormat, String rightDateFormat){
        // If one format is empty the other is returned, and if both are empty the right one is
        // returned. On equal length the left wins, so "yyyy-MM-dd" beats "yyyy-MM-dd HH:mm".
        if(HRStringUtils.isEmpty(leftDateFormat)){
            return rightDateFormat ;
        }
        if(HRStringUtils.isEmpty(rightDateFormat)){
            return leftDateFormat ;
        }
        return leftDateFormat.length() <= rightDateFormat.length() ? leftDateFormat :rightDateFormat ;
    }

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 根据指定的时间格式转换DATE
     */
    public static Date transferDateByFormat(Object date, String dateFormat) {
        // Both null and the literal text "null" fall back to yyyy-MM-dd.
        if (dateFormat == null || HRStringUtils.equals(dateFormat, "null")) {
            dateFormat = DATE_FORMAT;
        }
        Date result = null;
        if (date instanceof Date) {
            result = (Date) date;
            // Formatting and then re-parsing a Date drops the fields the format lacks, so
            // "yyyy-MM" resets the day and time to the start of the month. With the default format
            // the Date is returned as is, time of day included.
            if (!HRStringUtils.equals(dateFormat, DATE_FORMAT)) {
                String dateStr = HRDateTimeUtils.format(result, dateFormat);
                try {
                    result = HRDateTimeUtils.parseDate(dateStr, dateFormat);
                } catch (ParseException ex) {
                    // If the re-parse fails, the error is logged and the date keeps its full
                    // precision.
                    LOGGER.error("date parse failed", ex);
                }
            }
        } else if (date instanceof String) {
            // A string that fails to parse returns null. A value of any type other than Date or
            // String also returns null.
            try {
                result = HRDateTimeUtils.parseDate((String) date, dateFormat);
            } catch (ParseException ex) {
                LOGGER.error("date parse failed", ex);
            }
        }
        return result;
    }

    /**
     * 数值转换成BigDecimal后比较大小
     * @param left 比较值1
     * @param right 比较值2
     */
    private static int compareNumber(Object left, Object right){
        // Going through toString accepts any Number or numeric text, but text that is not numeric
        // throws NumberFormatException.
        BigDecimal numberLeft = new BigDecimal(left.toString());
        BigDecimal numberRight = new BigDecimal(right.toString());
        return numberLeft.compareTo(numberRight);
    }

    /**
     * 基础资料返回id，其余返回name
     * @param obj 字段值
     */
    private static String getStringOrId(DynamicObject obj, String property, Map<String, Object> supplyParams){
        // If the first segment of a dotted property holds a collection, the second segment is read
        // from each row and the values are joined. For example, "orgs.id" over rows 5 and 7 gives
        // "5,7". Segments after the second are ignored.
        if(property.contains(".")){
            String[] props = property.split("\\.");
            if (obj.get(props[0]) instanceof DynamicObjectCollection) {
                List<String> results = new ArrayList<>();
                DynamicObjectCollection colls = (DynamicObjectCollection) obj.get(props[0]);
                for (DynamicObject dy : colls) {
                    results.add(dy.getString(props[1]));
                }
                return Joiner.on(",").join(results);
            }
        }
        String result = obj.getString(property);
        // For a ".id" path, the base-data object is the text before the ".id". If its entity name
        // is in the HIS_ENTITY_BO_SET set and it has the HIS_MODEL_BO_ID_KEY property, that
        // property's value replaces the plain id. A non-empty supplyParams must contain that set,
        // or contains throws.
        if (property.endsWith(".id") && supplyParams != null && !supplyParams.isEmpty()) {
            String baseDataProp = property.substring(0, property.lastIndexOf(".id"));
            if (obj.get(baseDataProp) instanceof DynamicObject) {
                DynamicObject propValue = (DynamicObject)obj.get(baseDataProp);
                Set<String> hisBoSets = (Set<String>) supplyParams.get(RuleConstants.HIS_ENTITY_BO_SET);
                String entityNum = propValue.getDataEntityType().getName();
                if (propValue.containsProperty(RuleConstants.HIS_MODEL_BO_ID_KEY) && hisBoSets.contains(entityNum)) {
                    result = propValue.getString(RuleConstants.HIS_MODEL_BO_ID_KEY);
                }
            }
        }
        // An id of "0" means no base data is set, so it becomes null. Other properties keep "0".
        if (HRStringUtils.equals(property, "id") || property.endsWith(".id")) {
            return HRStringUtils.equals(result, "0")? null : result;
        }
        return result;
    }
}
