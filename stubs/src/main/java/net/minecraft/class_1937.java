// Stand-in for the game's World.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    public boolean field_9236;
    public long time;
    final List<class_1297> entities = new ArrayList<>();

    public long method_8510() {
        return time;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> entity.method_5829().method_994(box) && predicate.test(entity)).toList();
    }
}
