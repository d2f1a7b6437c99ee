/*
 * Describes the table named test for MyBatis Dynamic SQL, with typed columns on one shared
 * instance re-exported as static fields; Datetime maps to TIMESTAMP and Date to DATE, though both
 * are java.util.Date.
 */
package org.zalrimex.dao.ext.mapper;

import java.sql.JDBCType;
import java.util.Date;

import org.mybatis.dynamic.sql.SqlColumn;
import org.mybatis.dynamic.sql.SqlTable;

public final class TestDynamicSqlSupport {
    /**
     * Must precede the column fields, which read from it during static initialization.
     */
    public static final Test test = new Test();

    public static final SqlColumn<Integer> sn = test.sn;

    public static final SqlColumn<Date> datetime = test.datetime;

    public static final SqlColumn<Date> date = test.date;

    public static final class Test extends SqlTable {
        public final SqlColumn<Integer> sn = column("SN", JDBCType.INTEGER);

        public final SqlColumn<Date> datetime = column("Datetime", JDBCType.TIMESTAMP);

        public final SqlColumn<Date> date = column("Date", JDBCType.DATE);

        public Test() {
            super("test");
        }
    }
}
