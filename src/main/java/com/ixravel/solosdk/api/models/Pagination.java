/*
 * Reads paging counters from the meta.pagination object of a response body into five ints that
 * have no setters. parse steps through body, meta and pagination in turn and, if any level is
 * missing, returns a single-page placeholder.
 */
package com.ixravel.solosdk.api.models;

import org.json.JSONObject;

public class Pagination {
    private int total, count, perPage, currentPage, totalPages;

    public Pagination(int total, int count, int perPage, int currentPage, int totalPages) {
        this.total = total;
        this.count = count;
        this.perPage = perPage;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    /**
     * Keys here are snake_case, unlike the hyphenated keys in Attributes. When pagination exists
     * but a key is missing, optInt gives 0: a pagination of {"total": 30} yields total 30 and
     * totalPages 0, not 1.
     */
    public static Pagination parse(JSONObject object){
        if(object != null){
            JSONObject meta = object.optJSONObject("meta");
            if(meta != null) {
                JSONObject pagination = meta.optJSONObject("pagination");
                if(pagination != null) {
                    int total = pagination.optInt("total");
                    int count = pagination.optInt("count");
                    int perPage = pagination.optInt("per_page");
                    int currentPage = pagination.optInt("current_page");
                    int totalPages = pagination.optInt("total_pages");
                    return new Pagination(total, count, perPage, currentPage, totalPages);
                }
            }
        }
        // A null or unpaged body is reported as page 1 of 1, with every counter 1, rather than as
        // null.
        return new Pagination(1, 1, 1, 1, 1);
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    @Override
    public String toString() {
        return "Pagination \n" +
                "\ttotal = " + total + "\n" +
                "\tcount = " + count + "\n" +
                "\tperPage = " + perPage + "\n" +
                "\tcurrentPage = " + currentPage + "\n" +
                "\ttotalPages = " + totalPages;
    }
}
