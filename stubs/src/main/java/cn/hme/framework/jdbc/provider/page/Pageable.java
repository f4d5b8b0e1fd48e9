// Stand-in for the cn.hme framework, which no registry serves: one page of rows and the total row count.
package cn.hme.framework.jdbc.provider.page;

import java.util.List;

public class Pageable {

	private int total;
	private List<?> rows;

	public Pageable(int total, List<?> rows) {
		this.total = total;
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public List<?> getRows() {
		return rows;
	}
}
