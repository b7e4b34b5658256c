/*
 * Checks the lookups on four constant enums. InitStateEnum maps code 2 to its description and code
 * 4 to null. ParamTypeEnum falls back to OTHER for null and for the capitalised "Boolean".
 * ResultEnum and RosterEnum expose fixed codes, messages, descriptions and select fields.
 */
package kd.hr.bree.common.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class EnumLookupTest {

    @Test
    void lookUpsByCodeAndText() {
        assertEquals("初始化完成", InitStateEnum.getDesc(2));
        assertNull(InitStateEnum.getDesc(4));
        assertEquals(ParamTypeEnum.DYNAMICOBJECT, ParamTypeEnum.getEnum("dynamicObject"));
        assertEquals(ParamTypeEnum.OTHER, ParamTypeEnum.getEnum("Boolean"));
        assertEquals(ParamTypeEnum.OTHER, ParamTypeEnum.getEnum(null));
        assertEquals("当前请求处理失败。", ResultEnum.EXE_FAILED.getErrMsg());
        assertEquals("KDBizException", ResultEnum.EXE_FAILED.getDesc());
        assertEquals("success", ResultEnum.SUCCESS.getErrMsg());
        assertEquals("500", ResultEnum.EXCEPTION.getCode());
        assertEquals("entityorg", RosterEnum.ADMINORG.getSelectField());
    }
}
