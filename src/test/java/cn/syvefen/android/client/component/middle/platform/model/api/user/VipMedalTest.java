package cn.syvefen.android.client.component.middle.platform.model.api.user;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Medals read from the server compare by their content. */
public class VipMedalTest {

    @Test
    public void twoEqualMedalsWithoutAClickUrlCountOnceInASet() {
        // The server may leave out the click url.
        String json = "{\"id\":\"m1\",\"bizType\":\"vip\",\"level\":\"3\",\"name\":\"Gold\",\"iconUrl\":\"https://x/m1.png\"}";
        Gson gson = new Gson();
        Set<VipMedal> medals = new HashSet<>();
        medals.add(gson.fromJson(json, VipMedal.class));
        medals.add(gson.fromJson(json, VipMedal.class));

        assertEquals(1, medals.size());
    }
}
