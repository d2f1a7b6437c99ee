/*
 * Checks the generated mappers against a fresh H2 database per test. Each test builds rows with
 * the helpers at the end, writes them through one mapper, then reads them back to show what each
 * call wrote, left alone or cleared. The row-lock test also opens a second, non-auto-commit
 * session, so its steps must run in the order shown.
 */
package org.zalrimex.dao.ext.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.mybatis.dynamic.sql.SqlBuilder.isEqualTo;
import static org.mybatis.dynamic.sql.SqlBuilder.isGreaterThan;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import org.apache.ibatis.exceptions.PersistenceException;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.After;
import org.junit.Before;
import org.zalrimex.dao.ext.Example;
import org.zalrimex.dao.ext.entity.Account;
import org.zalrimex.dao.ext.entity.Guestbook;
import org.zalrimex.dao.ext.entity.Table;
import org.zalrimex.dao.ext.entity.Test;

public class MapperTest {
    /**
     * Built with whole seconds and zero milliseconds in the local time zone, so a round trip
     * through a column that keeps seconds compares equal.
     */
    private static final Date MOMENT = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 15).getTime();

    private SqlSessionFactory factory;

    private SqlSession session;

    @Before
    public void open() throws Exception {
        // A random UUID gives each test its own database, so rows never leak between tests; H2's
        // LOCK_TIMEOUT=200 makes a wait on a locked row fail after 200 milliseconds instead of
        // hanging.
        factory = Example.sessionFactory("jdbc:h2:mem:" + UUID.randomUUID() + ";LOCK_TIMEOUT=200");
        // Auto-commit, so writes made here are visible to the second session in the locking test.
        session = factory.openSession(true);
    }

    @After
    public void close() {
        session.close();
    }

    @org.junit.Test
    public void insertWritesEveryColumn() {
        AccountMapper mapper = session.getMapper(AccountMapper.class);
        // Insert returns the row count, which is 1 for a single row.
        assertEquals(1, mapper.insert(account("alice")));

        Account stored = mapper.selectByPrimaryKey("alice");
        assertEquals("alice", stored.getId());
        assertEquals("secret", stored.getPassward());
        assertEquals("pepper", stored.getSalt());
        assertEquals(Integer.valueOf(1), stored.getStatus());
        assertEquals(Integer.valueOf(2), stored.getWrongTime());
        assertEquals(MOMENT, stored.getLastLoginTime());
    }

    @org.junit.Test
    public void keyThatNoRowHasFindsAndChangesNothing() {
        AccountMapper mapper = session.getMapper(AccountMapper.class);
        mapper.insert(account("alice"));

        assertNull(mapper.selectByPrimaryKey("bob"));
        assertEquals(0, mapper.updateByPrimaryKey(account("bob")));
        assertEquals(0, mapper.deleteByPrimaryKey("bob"));
        // The one existing row is still there after the misses.
        assertEquals(1, mapper.countByExample().build().execute().longValue());
    }

    @org.junit.Test
    public void selectWithForUpdateLocksRowsUntilCommit() {
        session.getMapper(AccountMapper.class).insert(account("alice"));
        Account change = new Account();
        change.setId("alice");
        change.setStatus(9);

        // Opened without auto-commit, so its transaction, and the lock its select takes, lasts
        // until commit.
        try (SqlSession locking = factory.openSession()) {
            List<Account> locked = locking.getMapper(AccountMapper.class).selectWithForUpdate()
                    .where(AccountDynamicSqlSupport.id, isEqualTo("alice"))
                    .build()
                    .execute();
            assertEquals("alice", locked.get(0).getId());
            // The auto-commit session's update waits on the locked row, runs past the lock timeout
            // and surfaces as a PersistenceException.
            assertThrows(PersistenceException.class,
                    () -> session.getMapper(AccountMapper.class).updateByPrimaryKeySelective(change));
            // Committing ends the transaction and frees the row; the same update then succeeds,
            // which shows the lock was what blocked it.
            locking.commit();
        }
        assertEquals(1, session.getMapper(AccountMapper.class).updateByPrimaryKeySelective(change));
    }

    @org.junit.Test
    public void insertSelectiveLeavesOutNullsWhereInsertWritesThem() {
        GuestbookMapper mapper = session.getMapper(GuestbookMapper.class);
        Guestbook entry = new Guestbook();
        entry.setAccount("alice");
        entry.setTitle("Hello");
        assertEquals(1, mapper.insertSelective(entry));

        Guestbook stored = mapper.selectByExample().build().execute().get(0);
        // sn was never set, so a value here shows the database supplied it.
        assertNotNull(stored.getSn());
        assertEquals("alice", stored.getAccount());
        assertEquals("Hello", stored.getTitle());
        assertNull(stored.getContent());
        // The same entry through plain insert writes a null sn and is rejected.
        assertThrows(PersistenceException.class, () -> mapper.insert(entry));
    }

    @org.junit.Test
    public void updateByPrimaryKeySelectiveKeepsNullColumnsWhereUpdateByPrimaryKeyClearsThem() {
        GuestbookMapper mapper = session.getMapper(GuestbookMapper.class);
        Guestbook entry = new Guestbook();
        entry.setSn(7);
        entry.setAccount("alice");
        entry.setTitle("Hello");
        entry.setContent("First post");
        entry.setModifyDate(MOMENT);
        entry.setIsDelete(false);
        entry.setIsTop(true);
        // Plain insert with an explicit key of 7, so the row can be found by that key later.
        mapper.insert(entry);
        Guestbook change = new Guestbook();
        change.setSn(7);
        change.setTitle("Edited");

        // Only sn and title are non-null, so just the title column changes and the other columns
        // keep the values inserted above.
        assertEquals(1, mapper.updateByPrimaryKeySelective(change));
        Guestbook kept = mapper.selectByPrimaryKey(7);
        assertEquals("Edited", kept.getTitle());
        assertEquals("alice", kept.getAccount());
        assertEquals("First post", kept.getContent());
        assertEquals(MOMENT, kept.getModifyDate());
        assertEquals(false, kept.getIsDelete());
        assertEquals(true, kept.getIsTop());

        // The same object through updateByPrimaryKey writes every column, turning each null field
        // into a null column.
        assertEquals(1, mapper.updateByPrimaryKey(change));
        Guestbook cleared = mapper.selectByPrimaryKey(7);
        assertEquals("Edited", cleared.getTitle());
        assertNull(cleared.getAccount());
        assertNull(cleared.getContent());
        assertNull(cleared.getModifyDate());
        assertNull(cleared.getIsDelete());
        assertNull(cleared.getIsTop());
    }

    @org.junit.Test
    public void selectByPrimaryKeyKeepsTimeOfDayInDatetimeOnly() {
        TestMapper mapper = session.getMapper(TestMapper.class);
        mapper.insert(test(1));
        mapper.insert(test(2));

        // Two rows exist, so reading key 2 also shows the lookup picks the right one.
        Test stored = mapper.selectByPrimaryKey(2);
        assertEquals(Integer.valueOf(2), stored.getSn());
        assertEquals(MOMENT, stored.getDatetime());
        // Both fields were written with MOMENT, yet date comes back at midnight of that day with
        // 14:30:15 dropped, while datetime keeps it.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(), stored.getDate());
    }

    @org.junit.Test
    public void deleteByPrimaryKeyRemovesThatRow() {
        TestMapper mapper = session.getMapper(TestMapper.class);
        mapper.insert(test(1));
        mapper.insert(test(2));

        assertEquals(1, mapper.deleteByPrimaryKey(1));
        // Row 1 is gone and row 2 survives, so the delete matched only the given key.
        assertNull(mapper.selectByPrimaryKey(1));
        assertNotNull(mapper.selectByPrimaryKey(2));
    }

    @org.junit.Test
    public void updateByExampleSelectiveChangesOnlyPickedRowsAndPresentColumns() {
        TestMapper mapper = session.getMapper(TestMapper.class);
        mapper.insert(test(1));
        mapper.insert(test(2));
        // Only date is set; sn and datetime are null, so the selective update leaves those columns
        // alone.
        Test change = new Test();
        change.setDate(new GregorianCalendar(2025, Calendar.JANUARY, 1).getTime());

        // The where clause picks sn 1 only, so the count is 1 although two rows exist.
        assertEquals(1, mapper.updateByExampleSelective(change)
                .where(TestDynamicSqlSupport.sn, isEqualTo(1))
                .build()
                .execute()
                .intValue());
        assertEquals(change.getDate(), mapper.selectByPrimaryKey(1).getDate());
        // datetime on the changed row is untouched, and row 2 below still holds its original
        // midnight date.
        assertEquals(MOMENT, mapper.selectByPrimaryKey(1).getDatetime());
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(), mapper.selectByPrimaryKey(2).getDate());
    }

    @org.junit.Test
    public void countByExampleCountsAllOrPickedRows() {
        TableMapper mapper = session.getMapper(TableMapper.class);
        mapper.insert(place("Norway", 59.91, "Oslo"));
        mapper.insert(place("Peru", -12.05, "Lima"));

        // With no where clause every row is counted.
        assertEquals(2, mapper.countByExample().build().execute().longValue());
        // Oslo at 59.91 passes latitude > 0.0 and Lima at -12.05 does not, giving 1.
        assertEquals(1, mapper.countByExample()
                .where(TableDynamicSqlSupport.latitude, isGreaterThan(0.0))
                .build()
                .execute()
                .longValue());
    }

    @org.junit.Test
    public void selectByExampleReadsPickedRowsAndDistinctCollapsesRepeats() {
        TableMapper mapper = session.getMapper(TableMapper.class);
        mapper.insert(place("Norway", 59.91, "Oslo"));
        // An exact duplicate of the row above, so plain select returns 3 rows and distinct
        // collapses them to 2.
        mapper.insert(place("Norway", 59.91, "Oslo"));
        mapper.insert(place("Peru", -12.05, "Lima"));

        assertEquals(3, mapper.selectByExample().build().execute().size());
        assertEquals(2, mapper.selectDistinctByExample().build().execute().size());
        List<Table> lima = mapper.selectByExample()
                .where(TableDynamicSqlSupport.name, isEqualTo("Lima"))
                .build()
                .execute();
        assertEquals(1, lima.size());
        assertEquals("Peru", lima.get(0).getCountry());
        // A delta of 0 demands the stored double come back exactly.
        assertEquals(-12.05, lima.get(0).getLatitude(), 0);
        // 10.0 is the longitude the place helper gives every row.
        assertEquals(10.0, lima.get(0).getLongitude(), 0);
        assertEquals("Lima", lima.get(0).getName());
    }

    @org.junit.Test
    public void updateByExampleWritesEveryColumnOfPickedRows() {
        TableMapper mapper = session.getMapper(TableMapper.class);
        mapper.insert(place("Norway", 59.91, "Oslo"));
        mapper.insert(place("Peru", -12.05, "Lima"));

        // updateByExample writes every column, so the null country replaces Norway on the Oslo row
        // rather than being skipped.
        assertEquals(1, mapper.updateByExample(place(null, 1.5, "Bergen"))
                .where(TableDynamicSqlSupport.name, isEqualTo("Oslo"))
                .build()
                .execute()
                .intValue());
        // Found by its new latitude of 1.5, since name and country have both changed.
        Table bergen = mapper.selectByExample().where(TableDynamicSqlSupport.latitude, isEqualTo(1.5)).build().execute().get(0);
        assertNull(bergen.getCountry());
        assertEquals("Bergen", bergen.getName());
        // The Lima row was not picked and keeps its name.
        assertEquals(1, mapper.countByExample().where(TableDynamicSqlSupport.name, isEqualTo("Lima")).build().execute().longValue());
    }

    @org.junit.Test
    public void deleteByExampleRemovesPickedRows() {
        TableMapper mapper = session.getMapper(TableMapper.class);
        mapper.insert(place("Norway", 59.91, "Oslo"));
        mapper.insert(place("Peru", -12.05, "Lima"));

        // Only the Peru row matches, so one row is deleted and Oslo is the one left.
        assertEquals(1, mapper.deleteByExample()
                .where(TableDynamicSqlSupport.country, isEqualTo("Peru"))
                .build()
                .execute()
                .intValue());
        assertEquals("Oslo", mapper.selectByExample().build().execute().get(0).getName());
        assertEquals(1, mapper.countByExample().build().execute().longValue());
    }

    /**
     * Fills every column with a fixed value, so reading the row back checks each column.
     */
    private static Account account(String id) {
        Account account = new Account();
        account.setId(id);
        account.setPassward("secret");
        account.setSalt("pepper");
        account.setStatus(1);
        account.setWrongTime(2);
        account.setLastLoginTime(MOMENT);
        return account;
    }

    /**
     * Writes MOMENT into both time fields, so any difference on read comes from how each column
     * stores it.
     */
    private static Test test(int sn) {
        Test test = new Test();
        test.setSn(sn);
        test.setDatetime(MOMENT);
        test.setDate(MOMENT);
        return test;
    }

    /**
     * Longitude is always 10.0, so rows differ only by country, latitude and name.
     */
    private static Table place(String country, double latitude, String name) {
        Table place = new Table();
        place.setCountry(country);
        place.setLatitude(latitude);
        place.setLongitude(10.0);
        place.setName(name);
        return place;
    }
}
