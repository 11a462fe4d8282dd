/*
 * Checks that the stored menu order is a single row: a fresh DataBaseManager finds none, two saves
 * follow, and a new DataBaseManager reads back only the second save.
 */
package com.bribevel.toh.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bribevel.toh.activity.notice.MenuOrder;

@RunWith(RobolectricTestRunner.class)
public class DataBaseManagerTest {

    /**
     * The image id list is the same for every order, so only names and orders tell the two saves
     * apart.
     */
    private static MenuOrder order(String names, String orders) {
        MenuOrder menuOrder = new MenuOrder();
        menuOrder.setNames(names);
        menuOrder.setImageId("11,12,");
        menuOrder.setOrders(orders);
        return menuOrder;
    }

    @Test
    public void theMenuOrderIsOneRowThatEachSaveReplaces() {
        DataBaseManager db = new DataBaseManager();
        assertNull(db.getMenuOrder());

        db.addMenuOrder(order("公交车,出租车,", "1,2,"));
        db.addMenuOrder(order("出租车,公交车,", "2,1,"));

        // The read goes through a new DataBaseManager rather than the one that saved.
        MenuOrder saved = new DataBaseManager().getMenuOrder();
        // The second save's values come back in reverse of the first save's, so the first row was
        // replaced rather than kept beside it.
        assertEquals("出租车,公交车,", saved.getNames());
        assertEquals("2,1,", saved.getOrders());
        assertEquals("11,12,", saved.getImageId());
    }
}
