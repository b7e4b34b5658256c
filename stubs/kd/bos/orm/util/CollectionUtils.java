/*
 * Stand-in for the host platform's CollectionUtils.
 */
package kd.bos.orm.util;

import java.util.Map;

public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
