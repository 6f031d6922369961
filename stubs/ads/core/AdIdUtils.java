// Stand-in for the ad SDK's AdIdUtils (the SDK is not served): turns an id array into a list.
package ads.core;

import java.util.ArrayList;
import java.util.List;

public final class AdIdUtils {
    public static List<String> fromArray(Object[] ids) {
        List<String> list = new ArrayList<>();
        for (Object id : ids) {
            list.add(String.valueOf(id));
        }
        return list;
    }
}
