/*
 * Builds and runs SQL against the guestbook table through MyBatis Dynamic SQL. The default methods
 * assemble statements from the column objects in GuestbookDynamicSqlSupport, render them for
 * MyBatis, and pass the statement providers to the annotated abstract methods, which MyBatis
 * implements by asking SqlProviderAdapter for the SQL text. Builder-returning methods leave the
 * WHERE clause to the caller and run only on build() then execute(). The primary-key methods add a
 * WHERE on SN and run at once. Rows come back as Guestbook objects through the GuestbookResult
 * mapping declared on selectMany.
 */
package org.zalrimex.dao.ext.mapper;

import static org.zalrimex.dao.ext.mapper.GuestbookDynamicSqlSupport.account;
import static org.zalrimex.dao.ext.mapper.GuestbookDynamicSqlSupport.content;
import static org.zalrimex.dao.ext.mapper.GuestbookDynamicSqlSupport.guestbook;
import static org.zalrimex.dao.ext.mapper.GuestbookDynamicSqlSupport.isDelete;
import static org.zalrimex.dao.ext.mapper.GuestbookDynamicSqlSupport.isTop;
import static org.zalrimex.dao.ext.mapper.GuestbookDynamicSqlSupport.modifyDate;
import static org.zalrimex.dao.ext.mapper.GuestbookDynamicSqlSupport.sn;
import static org.zalrimex.dao.ext.mapper.GuestbookDynamicSqlSupport.title;
import static org.mybatis.dynamic.sql.SqlBuilder.isEqualTo;

import java.util.List;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;
import org.apache.ibatis.type.JdbcType;
import org.zalrimex.dao.ext.entity.Guestbook;
import org.zalrimex.dao.ext.paging.ForUpdateAdapter;
import org.mybatis.dynamic.sql.SqlBuilder;
import org.mybatis.dynamic.sql.delete.DeleteDSL;
import org.mybatis.dynamic.sql.delete.MyBatis3DeleteModelAdapter;
import org.mybatis.dynamic.sql.delete.render.DeleteStatementProvider;
import org.mybatis.dynamic.sql.insert.render.InsertStatementProvider;
import org.mybatis.dynamic.sql.render.RenderingStrategy;
import org.mybatis.dynamic.sql.select.MyBatis3SelectModelAdapter;
import org.mybatis.dynamic.sql.select.QueryExpressionDSL;
import org.mybatis.dynamic.sql.select.SelectDSL;
import org.mybatis.dynamic.sql.select.render.SelectStatementProvider;
import org.mybatis.dynamic.sql.update.MyBatis3UpdateModelAdapter;
import org.mybatis.dynamic.sql.update.UpdateDSL;
import org.mybatis.dynamic.sql.update.render.UpdateStatementProvider;
import org.mybatis.dynamic.sql.util.SqlProviderAdapter;

/**
 * MyBatis implements the abstract provider methods; the default methods hold no state and only
 * route statements into them.
 */
@Mapper
public interface GuestbookMapper {

    /**
     * Selects the same seven columns as selectByExample, but build() hands the finished select
     * model and selectMany to ForUpdateAdapter.of, so the caller runs the query through that
     * adapter instead of the standard MyBatis3 one.
     */
    default QueryExpressionDSL<ForUpdateAdapter<List<Guestbook>>> selectWithForUpdate() {
        return SelectDSL.select(selectModel -> ForUpdateAdapter.of(selectModel, this::selectMany),
                sn, account, title, content, modifyDate, isDelete, isTop)
                .from(guestbook);
    }

    /**
     * The single value of the rendered select is read as a long; countByExample feeds it a
     * count(*) query.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    long count(SelectStatementProvider selectStatement);

    /**
     * Returns the JDBC update count; deleteByExample and deleteByPrimaryKey both end here.
     */
    @DeleteProvider(type=SqlProviderAdapter.class, method="delete")
    int delete(DeleteStatementProvider deleteStatement);

    /**
     * The insert is rendered with RenderingStrategy.MYBATIS3, so its placeholders name properties
     * of the wrapped record and MyBatis binds values from the Guestbook itself.
     */
    @InsertProvider(type=SqlProviderAdapter.class, method="insert")
    int insert(InsertStatementProvider<Guestbook> insertStatement);
    
    /**
     * GuestbookResult is declared here and reused by selectOne; columns are matched by these
     * names, so renaming a column in GuestbookDynamicSqlSupport needs a matching change here.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @Results(id="GuestbookResult", value = {
        @Result(column="SN", property="sn", jdbcType=JdbcType.INTEGER, id=true),
        @Result(column="Account", property="account", jdbcType=JdbcType.NVARCHAR),
        @Result(column="Title", property="title", jdbcType=JdbcType.NVARCHAR),
        @Result(column="Content", property="content", jdbcType=JdbcType.NVARCHAR),
        @Result(column="ModifyDate", property="modifyDate", jdbcType=JdbcType.TIMESTAMP),
        @Result(column="IsDelete", property="isDelete", jdbcType=JdbcType.BIT),
        @Result(column="IsTop", property="isTop", jdbcType=JdbcType.BIT)
    })
    List<Guestbook> selectMany(SelectStatementProvider selectStatement);

    /**
     * MyBatis returns null when no row matches and throws when more than one does.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @ResultMap("GuestbookResult")
    Guestbook selectOne(SelectStatementProvider selectStatement);

    @UpdateProvider(type=SqlProviderAdapter.class, method="update")
    int update(UpdateStatementProvider updateStatement);
    
    /**
     * Starts a count(*) over the table; without a where(...) before build().execute(), every row
     * is counted.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<Long>> countByExample() {
        return SelectDSL.selectWithMapper(this::count, SqlBuilder.count())
                .from(guestbook);
    }
    
    /**
     * If the caller builds this with no where clause, every row is deleted.
     */
    default DeleteDSL<MyBatis3DeleteModelAdapter<Integer>> deleteByExample() {
        return DeleteDSL.deleteFromWithMapper(this::delete, guestbook);
    }
    
    /**
     * Runs at once: sn_ = 7 renders a delete with WHERE SN bound to 7 and returns how many rows
     * had that SN.
     */
    default int deleteByPrimaryKey(Integer sn_) {
        return DeleteDSL.deleteFromWithMapper(this::delete, guestbook)
                .where(sn, isEqualTo(sn_))
                .build()
                .execute();
    }
    
    /**
     * All seven properties are mapped, SN included, so null properties are written as NULL rather
     * than left to column defaults.
     */
    default int insert(Guestbook record) {
        return insert(SqlBuilder.insert(record).into(guestbook)
            .map(sn).toProperty("sn")
            .map(account).toProperty("account")
            .map(title).toProperty("title")
            .map(content).toProperty("content")
            .map(modifyDate).toProperty("modifyDate")
            .map(isDelete).toProperty("isDelete")
            .map(isTop).toProperty("isTop")
            .build()
            .render(RenderingStrategy.MYBATIS3));
    }
    
    /**
     * A column is included only when its getter returns non-null: a record with just account and
     * title set inserts only Account and Title, leaving the rest to the database.
     */
    default int insertSelective(Guestbook record) {
        return insert(SqlBuilder.insert(record).into(guestbook)
            .map(sn).toPropertyWhenPresent("sn", record::getSn)
            .map(account).toPropertyWhenPresent("account", record::getAccount)
            .map(title).toPropertyWhenPresent("title", record::getTitle)
            .map(content).toPropertyWhenPresent("content", record::getContent)
            .map(modifyDate).toPropertyWhenPresent("modifyDate", record::getModifyDate)
            .map(isDelete).toPropertyWhenPresent("isDelete", record::getIsDelete)
            .map(isTop).toPropertyWhenPresent("isTop", record::getIsTop)
            .build()
            .render(RenderingStrategy.MYBATIS3));
    }
    
    /**
     * The caller may add where, orderBy and similar clauses before build().execute() runs it
     * through selectMany.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<Guestbook>>> selectByExample() {
        return SelectDSL.selectWithMapper(this::selectMany,
                sn, account, title, content, modifyDate, isDelete, isTop)
                .from(guestbook);
    }
    
    /**
     * Same as selectByExample but renders SELECT DISTINCT.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<Guestbook>>> selectDistinctByExample() {
        return SelectDSL.selectDistinctWithMapper(this::selectMany,
                sn, account, title, content, modifyDate, isDelete, isTop)
                .from(guestbook);
    }
    
    /**
     * Goes through selectOne, so it returns null when no row has that SN.
     */
    default Guestbook selectByPrimaryKey(Integer sn_) {
        return SelectDSL.selectWithMapper(this::selectOne,
                sn, account, title, content, modifyDate, isDelete, isTop)
                .from(guestbook)
                .where(sn, isEqualTo(sn_))
                .build()
                .execute();
    }
    
    /**
     * Sets all seven columns, SN included, with nulls written as NULL; the WHERE comes from the
     * caller, and without one every row is updated.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExample(Guestbook record) {
        return UpdateDSL.updateWithMapper(this::update, guestbook)
                .set(sn).equalTo(record::getSn)
                .set(account).equalTo(record::getAccount)
                .set(title).equalTo(record::getTitle)
                .set(content).equalTo(record::getContent)
                .set(modifyDate).equalTo(record::getModifyDate)
                .set(isDelete).equalTo(record::getIsDelete)
                .set(isTop).equalTo(record::getIsTop);
    }
    
    /**
     * A column enters SET only when its getter returns non-null, so null properties leave stored
     * values unchanged.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExampleSelective(Guestbook record) {
        return UpdateDSL.updateWithMapper(this::update, guestbook)
                .set(sn).equalToWhenPresent(record::getSn)
                .set(account).equalToWhenPresent(record::getAccount)
                .set(title).equalToWhenPresent(record::getTitle)
                .set(content).equalToWhenPresent(record::getContent)
                .set(modifyDate).equalToWhenPresent(record::getModifyDate)
                .set(isDelete).equalToWhenPresent(record::getIsDelete)
                .set(isTop).equalToWhenPresent(record::getIsTop);
    }
    
    /**
     * Overwrites every column except SN, nulls included, on the rows whose SN equals
     * record.getSn().
     */
    default int updateByPrimaryKey(Guestbook record) {
        return UpdateDSL.updateWithMapper(this::update, guestbook)
                .set(account).equalTo(record::getAccount)
                .set(title).equalTo(record::getTitle)
                .set(content).equalTo(record::getContent)
                .set(modifyDate).equalTo(record::getModifyDate)
                .set(isDelete).equalTo(record::getIsDelete)
                .set(isTop).equalTo(record::getIsTop)
                .where(sn, isEqualTo(record::getSn))
                .build()
                .execute();
    }
    
    /**
     * Only non-null properties are set: a record with sn 3 and isTop true updates IsTop alone on
     * the row with SN 3.
     */
    default int updateByPrimaryKeySelective(Guestbook record) {
        return UpdateDSL.updateWithMapper(this::update, guestbook)
                .set(account).equalToWhenPresent(record::getAccount)
                .set(title).equalToWhenPresent(record::getTitle)
                .set(content).equalToWhenPresent(record::getContent)
                .set(modifyDate).equalToWhenPresent(record::getModifyDate)
                .set(isDelete).equalToWhenPresent(record::getIsDelete)
                .set(isTop).equalToWhenPresent(record::getIsTop)
                .where(sn, isEqualTo(record::getSn))
                .build()
                .execute();
    }
}
