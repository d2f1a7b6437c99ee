/*
 * Turns a dynamic select model into a locking query and hands it to a mapper method. The model is
 * rendered for MyBatis, " for update" is appended to the finished SQL text, and the original
 * parameters are carried over unchanged so the placeholders still bind.
 */
package org.zalrimex.dao.ext.paging;

import java.util.function.Function;

import org.mybatis.dynamic.sql.render.RenderingStrategy;
import org.mybatis.dynamic.sql.select.SelectModel;
import org.mybatis.dynamic.sql.select.render.DefaultSelectStatementProvider;
import org.mybatis.dynamic.sql.select.render.SelectStatementProvider;

/**
 * Runs a select model with FOR UPDATE appended, so the rows read stay locked until the
 * transaction ends.
 */
public class ForUpdateAdapter<R> {
    private final SelectModel selectModel;

    private final Function<SelectStatementProvider, R> mapperMethod;

    /**
     * Private, so instances come only from of.
     */
    private ForUpdateAdapter(SelectModel selectModel, Function<SelectStatementProvider, R> mapperMethod) {
        this.selectModel = selectModel;
        this.mapperMethod = mapperMethod;
    }

    public static <R> ForUpdateAdapter<R> of(SelectModel selectModel, Function<SelectStatementProvider, R> mapperMethod) {
        return new ForUpdateAdapter<>(selectModel, mapperMethod);
    }

    /**
     * Renders the model afresh on every call, so one adapter can be run more than once.
     */
    public R execute() {
        // MYBATIS3 rendering gives placeholders that refer to keys of the parameter map copied
        // below.
        SelectStatementProvider provider = selectModel.render(RenderingStrategy.MYBATIS3);
        // The leading space keeps the clause apart from the last token of the rendered statement.
        return mapperMethod.apply(DefaultSelectStatementProvider
                .withSelectStatement(provider.getSelectStatement() + " for update")
                .withParameters(provider.getParameters())
                .build());
    }
}
