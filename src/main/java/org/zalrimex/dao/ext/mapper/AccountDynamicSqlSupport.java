/*
 * Describes the Account table for MyBatis Dynamic SQL through one shared table instance and six
 * column constants that query builders import statically. The column names and JDBC types here
 * must match the database and the @Result entries in AccountMapper, which map rows by the same
 * column labels.
 */
package org.zalrimex.dao.ext.mapper;

import java.sql.JDBCType;
import java.util.Date;

import org.mybatis.dynamic.sql.SqlColumn;
import org.mybatis.dynamic.sql.SqlTable;

public final class AccountDynamicSqlSupport {
    /**
     * Static fields initialize in textual order, so this instance must stay declared above the
     * column constants that read from it, or they would be read from a null reference.
     */
    public static final Account account = new Account();

    public static final SqlColumn<String> id = account.id;

    public static final SqlColumn<String> passward = account.passward;

    public static final SqlColumn<String> salt = account.salt;

    public static final SqlColumn<Integer> status = account.status;

    public static final SqlColumn<Integer> wrongTime = account.wrongTime;

    public static final SqlColumn<Date> lastLoginTime = account.lastLoginTime;

    /**
     * Each column call registers a column name and JDBC type against this table; the final fields
     * are what the static constants above expose.
     */
    public static final class Account extends SqlTable {
        public final SqlColumn<String> id = column("ID", JDBCType.NVARCHAR);

        public final SqlColumn<String> passward = column("Passward", JDBCType.NVARCHAR);

        public final SqlColumn<String> salt = column("salt", JDBCType.NVARCHAR);

        public final SqlColumn<Integer> status = column("Status", JDBCType.INTEGER);

        public final SqlColumn<Integer> wrongTime = column("WrongTime", JDBCType.INTEGER);

        public final SqlColumn<Date> lastLoginTime = column("LastLoginTime", JDBCType.TIMESTAMP);

        /**
         * The name passed here is the table name written into rendered SQL.
         */
        public Account() {
            super("Account");
        }
    }
}
