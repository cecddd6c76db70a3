/*
 * Checks FactoryPools from the outside. The factory runs only when the pool is empty, and a
 * released object stays marked as recycled until it is acquired again. A full pool refuses more
 * objects, and the list pool empties each list on release.
 */
package com.bumptech.glide.util.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static final class Item implements FactoryPools.Poolable {
        private final StateVerifier verifier = StateVerifier.newInstance();

        @NonNull
        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolHandsOutTakesBackAndRefusesWhenFull() {
        // A one-element array lets the lambda count factory calls.
        int[] created = {0};
        Pools.Pool<Item> pool = FactoryPools.simple(1, () -> {
            created[0]++;
            return new Item();
        });
        Item first = pool.acquire();
        Item second = pool.acquire();
        assertEquals(2, created[0]);
        first.getStateVerifier().throwIfRecycled();

        // The pool holds one object, so the first release is kept and marked as recycled, and the
        // second release is refused.
        assertTrue(pool.release(first));
        assertThrows(IllegalStateException.class, () -> first.getStateVerifier().throwIfRecycled());
        assertFalse(pool.release(second));

        // Acquiring returns the kept object and clears its recycled mark without calling the
        // factory again.
        assertSame(first, pool.acquire());
        first.getStateVerifier().throwIfRecycled();
        assertEquals(2, created[0]);
    }

    @Test
    public void synchronizedPoolWorksTheSame() {
        Pools.Pool<Item> pool = FactoryPools.threadSafe(2, Item::new);
        Item item = pool.acquire();
        assertTrue(pool.release(item));
        assertSame(item, pool.acquire());
    }

    @Test
    public void listPoolResetsListsOnRelease() {
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
        List<String> list = pool.acquire();
        list.add("used");
        assertTrue(pool.release(list));
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
        // The pool is empty again, so this acquire builds a new list.
        assertNotSame(again, pool.acquire());
    }
}
