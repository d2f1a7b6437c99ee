/*
 * Builds a MyBatis session factory over an H2 database by hand, registering every mapper in the
 * mapper package and creating the schema from a classpath script. The main method uses it to
 * insert two guestbook entries through an auto-commit session and print the stored rows.
 */
package org.zalrimex.dao.ext;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.zalrimex.dao.ext.entity.Guestbook;
import org.zalrimex.dao.ext.mapper.GuestbookMapper;

/**
 * A caller's part: the mappers registered with MyBatis over an in-memory H2 database that stands
 * in for the production one.
 */
public class Example {
    public static void main(String[] args) throws IOException, SQLException {
        // Passing true opens an auto-commit session, so each insert is kept without a commit call.
        try (SqlSession session = sessionFactory("jdbc:h2:mem:example").openSession(true)) {
            GuestbookMapper mapper = session.getMapper(GuestbookMapper.class);
            // Only account and title are set; insertSelective leaves the null columns out, so the
            // database fills in sn.
            mapper.insertSelective(entry("alice", "Hello"));
            mapper.insertSelective(entry("bob", "Nice site"));
            // No where clause is added, so every row is read.
            for (Guestbook guestbook : mapper.selectByExample().build().execute()) {
                System.out.println(guestbook.getSn() + " " + guestbook.getAccount() + " " + guestbook.getTitle());
            }
        }
    }

    /**
     * Builds a factory over the database at url, with the mappers registered and schema.sql run.
     */
    public static SqlSessionFactory sessionFactory(String url) throws IOException, SQLException {
        // DB_CLOSE_DELAY=-1 keeps an H2 in-memory database alive while no connection is open, so
        // the tables created here survive until sessions use them.
        Environment environment = new Environment("h2", new JdbcTransactionFactory(),
                new PooledDataSource("org.h2.Driver", url + ";DB_CLOSE_DELAY=-1", "sa", ""));
        Configuration configuration = new Configuration(environment);
        // Scans the package and registers each mapper interface found there, so getMapper works
        // for all of them.
        configuration.addMappers("org.zalrimex.dao.ext.mapper");
        // The schema is run on its own connection before the factory exists; try-with-resources
        // hands the connection back afterwards.
        try (Connection connection = environment.getDataSource().getConnection()) {
            ScriptRunner runner = new ScriptRunner(connection);
            // A null log writer keeps the runner from echoing each script statement.
            runner.setLogWriter(null);
            runner.runScript(Resources.getResourceAsReader("schema.sql"));
        }
        return new SqlSessionFactoryBuilder().build(configuration);
    }

    /**
     * Other fields stay null, which is what lets insertSelective omit them.
     */
    private static Guestbook entry(String account, String title) {
        Guestbook guestbook = new Guestbook();
        guestbook.setAccount(account);
        guestbook.setTitle(title);
        return guestbook;
    }
}
