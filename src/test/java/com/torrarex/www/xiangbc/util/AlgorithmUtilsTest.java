/*
 * Checks that AlgorithmUtils.sortDataEntity orders a list by a property named as a string, and
 * that getDataEntity then finds an element by that property's value, or gives null when it is
 * absent.
 */
package com.torrarex.www.xiangbc.util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Sorting by a JSON key and the binary search over the sorted list (the area lookups rest on it). */
public class AlgorithmUtilsTest {

    /**
     * The plain bean the tests sort and search, exposing the "name" and "id" keys through getters.
     */
    public static class Item {
        private final String name;
        private final int id;

        Item(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    @Test
    public void sortsThenFindsByKey() {
        List<Item> items = new ArrayList<>(Arrays.asList(new Item("c", 30), new Item("a", 10),
                new Item("e", 50), new Item("b", 20), new Item("d", 40)));
        AlgorithmUtils.sortDataEntity(items, "id");
        assertEquals("a", items.get(0).getName());
        assertEquals("e", items.get(4).getName());
        for (Item item : new ArrayList<>(items)) {
            assertEquals(item, AlgorithmUtils.getDataEntity(items, "id", item.getId()));
        }
        // 35 falls between 30 and 40 but matches no element, so the result is null; an empty list
        // gives null too.
        assertNull(AlgorithmUtils.getDataEntity(items, "id", 35));
        assertNull(AlgorithmUtils.getDataEntity(new ArrayList<Item>(), "id", 10));

        // The list is sorted again by name before it is searched by name, because the search
        // expects the list ordered by the same key.
        AlgorithmUtils.sortDataEntity(items, "name");
        assertEquals("c", AlgorithmUtils.getDataEntity(items, "name", "c").getName());
    }
}
