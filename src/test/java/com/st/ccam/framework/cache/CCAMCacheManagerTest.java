/*
 * Checks the static cache manager: entries are found by identifier until they expire, an expired
 * entry is dropped on lookup, a new entry with the same identifier replaces the old one, and the
 * cleaner thread is a daemon.
 */
package com.st.ccam.framework.cache;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Optional;

import org.junit.Test;

public class CCAMCacheManagerTest {

	/** An entry whose expiry the test decides, standing for minutes passing. */
	static class Entry implements ICCAMCacheable {
		final Object id;
		/**
		 * The test flips this flag by hand, so expiry needs no waiting on the clock.
		 */
		boolean expired;

		Entry(Object id) {
			this.id = id;
		}

		public boolean isExpired() {
			return expired;
		}

		public Object getIdentifier() {
			return id;
		}
	}

	@Test
	public void cachedObjectsLiveUntilTheyExpire() {
		CCAMCachedObject report = new CCAMCachedObject("report data", "report", 1);
		CCAMCacheManager.putCache(report);
		assertSame(report, CCAMCacheManager.getCache("report"));
		assertFalse(report.isExpired());

		Entry entry = new Entry("session");
		CCAMCacheManager.putCache(entry);
		assertSame(entry, CCAMCacheManager.getCache("session"));
		entry.expired = true;
		assertNull(CCAMCacheManager.getCache("session"));
		entry.expired = false;
		assertNull("an expired entry is removed", CCAMCacheManager.getCache("session"));
		assertNull(CCAMCacheManager.getCache("never put"));

		Entry replaced = new Entry("report");
		CCAMCacheManager.putCache(replaced);
		assertSame(replaced, CCAMCacheManager.getCache("report"));
	}

	@Test
	public void theCleanerThreadDoesNotKeepTheJvmAlive() throws Exception {
		// Any call loads the class; the test then polls up to 100 times, 50 ms apart, for a thread
		// running code of one of its nested classes, and get fails with NoSuchElementException if
		// none shows.
		CCAMCacheManager.getCache("loads the class");
		Optional<Thread> cleaner = Optional.empty();
		for (int i = 0; i < 100 && !cleaner.isPresent(); i++, Thread.sleep(50)) // until the started cleaner shows
			cleaner = Thread.getAllStackTraces().entrySet().stream().filter(e -> Arrays.stream(e.getValue())
					.anyMatch(f -> f.getClassName().startsWith(CCAMCacheManager.class.getName() + "$"))).map(e -> e.getKey()).findFirst();
		assertTrue(cleaner.get().isDaemon());
	}
}
