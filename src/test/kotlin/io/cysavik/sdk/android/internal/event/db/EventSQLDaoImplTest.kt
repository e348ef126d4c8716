/*
 * Checks the DAO against Robolectric's SQLite. Insertion order is kept across single and batch
 * adds, delete removes exactly the named ids, and stored rows survive a close and reopen. The
 * tests use elements 0 to 2 of sampleEvents.
 */
package io.cysavik.sdk.android.internal.event.db

import com.squareup.moshi.Moshi
import io.cysavik.sdk.android.internal.model.sampleEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventSQLDaoImplTest {
  private val moshi = Moshi.Builder().build()
  private val events = sampleEvents()
  private var dao = EventSQLDaoImpl(RuntimeEnvironment.getApplication(), moshi)

  @After
  fun close() = dao.close()

  @Test
  fun addsOneThenSeveralAndGetsThemBack() {
    dao.addEvent(events[1])
    dao.addEvents(listOf(events[0], events[2]))
    // The order follows rowid, which is the insertion order, not the ids: events[1] went in first.
    assertEquals(listOf(events[1], events[0], events[2]), dao.getEvents())
  }

  @Test
  fun deleteRemovesExactlyTheNamedIds() {
    dao.addEvents(events)
    dao.delete(emptyList())
    dao.delete(listOf("unknown"))
    assertEquals(events, dao.getEvents())
    dao.delete(listOf(events[0].id, events[2].id, "unknown"))
    assertEquals(listOf(events[1]), dao.getEvents())
    // 40,001 ids split into 41 statements, 40 with 999 placeholders and a last one with 41 that
    // includes the one real id.
    dao.delete(List(40_000) { "unknown$it" } + events[1].id)
    assertEquals(emptyList<Any>(), dao.getEvents())
  }

  @Test
  fun eventsOutliveClose() {
    dao.addEvents(events)
    dao.close()
    dao = EventSQLDaoImpl(RuntimeEnvironment.getApplication(), moshi)
    assertEquals(events, dao.getEvents())
  }
}
