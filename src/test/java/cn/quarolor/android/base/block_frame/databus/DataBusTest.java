package cn.quarolor.android.base.block_frame.databus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Blocks share values through the page's data bus and react to each other's changes. */
@RunWith(RobolectricTestRunner.class)
public class DataBusTest {

    private final DataBusLocation page = DataBus.Companion.getLOCATION_DEFAULT();
    private final DataBus bus = new DataBus(page);
    private final Key<String> room = Key.define(page, "room");
    private final Key<String> title = Key.define(page, "title");

    /**
     * A block that, on a room change, stores the room's title and then starts watching the room
     * itself (as blocks do once their data is in): the change still reaches the other blocks and
     * the new watcher hears the next one.
     */
    @Test
    public void observerThatStoresAValueAndThenWatchesGetsTheNextChange() {
        List<String> shown = new ArrayList<>();
        List<String> heard = new ArrayList<>();
        boolean[] watching = {false};
        bus.observe(room, (oldValue, newValue, immediate) -> {
            bus.put(title, "Room " + newValue);
            if (!watching[0]) {
                watching[0] = true;
                bus.observe(room, (o, v, i) -> heard.add(v));
            }
        });
        bus.observe(room, (oldValue, newValue, immediate) -> shown.add(newValue));

        bus.put(room, "1");
        assertEquals("Room 1", bus.get(title));

        bus.put(room, "2");
        assertEquals("Room 2", bus.get(title));
        assertEquals(List.of("1", "2"), shown);
        assertEquals(List.of("2"), heard);
    }
}
