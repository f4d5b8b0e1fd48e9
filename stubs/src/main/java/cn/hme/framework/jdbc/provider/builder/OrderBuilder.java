// Stand-in for the cn.hme framework, which no registry serves: a list of ORDER BY columns.
package cn.hme.framework.jdbc.provider.builder;

import cn.hme.framework.jdbc.provider.page.OrderBy;

import java.util.ArrayList;
import java.util.List;

public class OrderBuilder {

	private final List<OrderBy> orders = new ArrayList<OrderBy>();

	public static OrderBuilder create() {
		return new OrderBuilder();
	}

	public OrderBuilder addOrderBy(String column, DirectionEnum direction) {
		orders.add(OrderBy.of(column, direction));
		return this;
	}

	public List<OrderBy> getOrders() {
		return orders;
	}
}
