/*
 * Describes the TBLTABLE table for MyBatis Dynamic SQL: one shared Table instance holds typed
 * column objects, and static fields re-export them for static import by TableMapper.
 */
package org.zalrimex.dao.ext.mapper;

import java.sql.JDBCType;

import org.mybatis.dynamic.sql.SqlColumn;
import org.mybatis.dynamic.sql.SqlTable;

public final class TableDynamicSqlSupport {
    /**
     * Must stay above the column fields, since static initializers run in textual order and
     * table.country would otherwise be read while table is still null.
     */
    public static final Table table = new Table();

    public static final SqlColumn<String> country = table.country;

    public static final SqlColumn<Double> latitude = table.latitude;

    public static final SqlColumn<Double> longitude = table.longitude;

    public static final SqlColumn<String> name = table.name;

    public static final class Table extends SqlTable {
        public final SqlColumn<String> country = column("country", JDBCType.NVARCHAR);

        public final SqlColumn<Double> latitude = column("latitude", JDBCType.DOUBLE);

        public final SqlColumn<Double> longitude = column("longitude", JDBCType.DOUBLE);

        public final SqlColumn<String> name = column("name", JDBCType.NVARCHAR);

        public Table() {
            super("TBLTABLE");
        }
    }
}
