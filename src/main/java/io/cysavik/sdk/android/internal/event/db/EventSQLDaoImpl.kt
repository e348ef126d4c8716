/*
 * Persists Event objects to SQLite and reads them back. Every write serializes through the Moshi
 * adapter inside insert. Single adds write straight away, while batch adds share one transaction.
 * getEvents orders rows by rowid, so events come back in the order they were first inserted, not
 * sorted by id. delete splits large id lists so that no statement binds more placeholders than
 * SQLite allows.
 */
package io.cysavik.sdk.android.internal.event.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.squareup.moshi.Moshi
import io.cysavik.sdk.android.internal.model.Event

/**
 * Keeps each event's JSON under its id, in one table; close() is SQLiteOpenHelper's.
 */
internal class EventSQLDaoImpl(
  context: Context,
  moshi: Moshi
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION), EventSQLDao {
  /**
   * Converts a whole Event, including its type-dependent payload, using whatever adapter this
   * Moshi instance resolves for Event.
   */
  private val adapter = moshi.adapter(Event::class.java)

  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL("CREATE TABLE $TABLE ($COLUMN_ID TEXT PRIMARY KEY, $COLUMN_EVENT TEXT NOT NULL)")
  }

  /**
   * Does nothing, so raising DATABASE_VERSION alone would leave an existing table exactly as it
   * was.
   */
  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

  override fun addEvent(event: Event) {
    insert(writableDatabase, event)
  }

  override fun addEvents(events: List<Event>) {
    val db = writableDatabase
    // Either all rows of the batch are committed or none are: if an insert throws, endTransaction
    // runs without setTransactionSuccessful and rolls the batch back.
    db.beginTransaction()
    try {
      events.forEach { insert(db, it) }
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  private fun insert(db: SQLiteDatabase, event: Event) {
    val values = ContentValues()
    values.put(COLUMN_ID, event.id)
    values.put(COLUMN_EVENT, adapter.toJson(event))
    // SQLiteDatabase.insert returns -1 instead of throwing on a constraint error, so an event
    // whose id is already stored is dropped and the first copy stays.
    db.insert(TABLE, null, values)
  }

  override fun getEvents(): List<Event> =
    readableDatabase.query(TABLE, arrayOf(COLUMN_EVENT), null, null, null, null, "rowid").use {
      val events = mutableListOf<Event>()
      // The !! throws if a row holds a JSON null, and any parse error propagates out of the read.
      while (it.moveToNext()) events.add(adapter.fromJson(it.getString(0))!!)
      events
    }

  override fun delete(ids: List<String>) {
    // For example, 2,500 ids become statements with 999, 999 and 502 placeholders, while an empty
    // list runs no statement; the chunks are not wrapped in one transaction.
    ids.chunked(MAX_ARGS).forEach { chunk ->
      writableDatabase.delete(TABLE, "$COLUMN_ID IN (${chunk.joinToString { "?" }})",
        chunk.toTypedArray())
    }
  }

  companion object {
    private const val DATABASE_NAME = "io.cysavik.sdk.events.db"
    private const val DATABASE_VERSION = 1
    private const val TABLE = "events"
    private const val COLUMN_ID = "id"
    private const val COLUMN_EVENT = "event"
    // The most "?" one statement may bind on SQLite before 3.32 (Android 11 and older).
    private const val MAX_ARGS = 999
  }
}
