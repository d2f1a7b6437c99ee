/*
 * Describes the Guestbook table for MyBatis Dynamic SQL through one shared table instance and
 * seven column constants. It follows the same layout as AccountDynamicSqlSupport. The integer SN,
 * text and timestamp columns are typed alongside two BIT columns that surface as Boolean values in
 * Java.
 */
package org.zalrimex.dao.ext.mapper;

import java.sql.JDBCType;
import java.util.Date;

import org.mybatis.dynamic.sql.SqlColumn;
import org.mybatis.dynamic.sql.SqlTable;

public final class GuestbookDynamicSqlSupport {
    /**
     * This must stay above the column constants, since static fields initialize in textual order
     * and those constants read from this instance.
     */
    public static final Guestbook guestbook = new Guestbook();

    public static final SqlColumn<Integer> sn = guestbook.sn;

    /**
     * Here the name account is a column, while in AccountDynamicSqlSupport it is the table. A
     * class that statically imports both would get an ambiguous reference.
     */
    public static final SqlColumn<String> account = guestbook.account;

    public static final SqlColumn<String> title = guestbook.title;

    public static final SqlColumn<String> content = guestbook.content;

    public static final SqlColumn<Date> modifyDate = guestbook.modifyDate;

    public static final SqlColumn<Boolean> isDelete = guestbook.isDelete;

    public static final SqlColumn<Boolean> isTop = guestbook.isTop;

    public static final class Guestbook extends SqlTable {
        public final SqlColumn<Integer> sn = column("SN", JDBCType.INTEGER);

        public final SqlColumn<String> account = column("Account", JDBCType.NVARCHAR);

        public final SqlColumn<String> title = column("Title", JDBCType.NVARCHAR);

        public final SqlColumn<String> content = column("Content", JDBCType.NVARCHAR);

        public final SqlColumn<Date> modifyDate = column("ModifyDate", JDBCType.TIMESTAMP);

        /**
         * BIT columns are typed as Boolean, so conditions on them compare against true or false.
         */
        public final SqlColumn<Boolean> isDelete = column("IsDelete", JDBCType.BIT);

        public final SqlColumn<Boolean> isTop = column("IsTop", JDBCType.BIT);

        /**
         * The name passed here is the table name written into rendered SQL.
         */
        public Guestbook() {
            super("Guestbook");
        }
    }
}
