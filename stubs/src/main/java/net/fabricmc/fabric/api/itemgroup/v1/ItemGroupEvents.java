// Stand-in for Fabric API's ItemGroupEvents.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;

public interface ItemGroupEvents {
    Map<class_2960, Event<ModifyEntries>> EVENTS = new HashMap<>();

    static Event<ModifyEntries> modifyEntriesEvent(class_2960 tab) {
        return EVENTS.computeIfAbsent(tab, ignored -> new Event<>());
    }

    interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
