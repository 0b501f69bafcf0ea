/*
 * Declares Retrofit request templates for the menu API: menus, categories, items, modifier groups,
 * ingredients, bundles, upsells, price calculation and a best-seller report. Each method only
 * builds a Call, and nothing is sent until the caller runs execute or enqueue. A Call can run only
 * once, so a retry needs clone. Every response comes back as a raw ResponseBody that the caller
 * must parse and close. Headers are passed in per call rather than fixed here, so each caller
 * supplies the full set the server expects.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MenuHandler {
    /**
     * The include list is written into the path template, so Retrofit always sends it as a fixed
     * query parameter; changing what is embedded means editing this annotation.
     */
    @GET("menus/{menuId}/categories?include=locations")
    Call<ResponseBody> getCategories(@Path("menuId") String menuId, @HeaderMap Map<String, String> headers);

    /**
     * The page argument is appended after the fixed include as a page query parameter. A null page
     * leaves that parameter out entirely.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items?include=allergen,locations")
    Call<ResponseBody> getCategoryItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId,
                                        @Path("categoryId") String categoryId, @Query("page") String page);

    /**
     * Uses the same route as getCategoryItems but a wider include list, which adds item modifier
     * groups and ingredients to allergen and locations.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items?include=itemModifierGroups,ingredients,allergen,locations")
    Call<ResponseBody> getCategoryItemsAllDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId,
                                        @Path("categoryId") String categoryId, @Query("page") String page);

    /**
     * Fetches a single category by id, with its locations included.
     */
    @GET("menus/{menuId}/categories/{categoryId}?include=locations")
    Call<ResponseBody> callCategory(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Path("categoryId") String categoryId);

    /**
     * Differs from getItemsForChecking only in its include list and in having no slash before the
     * query string.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}?include=allergen")
    Call<ResponseBody> getCategoryItemDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId,
                                              @Path("categoryId") String categoryId, @Path("itemId") String itemId);

    /**
     * The slash before the query is part of the template and is sent exactly as written.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}/?include=ingredient,modifierGroups,allergen")
    Call<ResponseBody> getItemsForChecking(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId,
                                           @Path("categoryId") String categoryId, @Path("itemId") String itemId);

    /**
     * Retrofit URL-encodes each path value and rejects a null path value with an
     * IllegalArgumentException, so menuId, categoryId and menuItemId must all be set.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/item-ingredients")
    Call<ResponseBody> getIngredients(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId,
                                      @Path("categoryId") String categoryId, @Path("menuItemId") String menuItemId,
                                      @Query("page") String page);

    /**
     * Builds the same request as getModifierGroupAPICall; the two differ only in the name of the
     * last path argument.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/modifier-groups")
    Call<ResponseBody> getModifierGroups(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId,
                                         @Path("categoryId") String categoryId, @Path("menuItemId") String menuItemId);

    /**
     * Paged listing of the modifiers in a group. getSizes hits the same path but sends no page
     * parameter.
     */
    @GET("modifier-groups/{modifierGroupId}/modifiers")
    Call<ResponseBody> getModifierGroupItems(@HeaderMap Map<String, String> headers,
                                             @Path("modifierGroupId") String modifierGroupId, @Query("page") String page);

    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}/modifier-groups")
    Call<ResponseBody> getModifierGroupAPICall(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId,
                                               @Path("categoryId") String categoryId, @Path("itemId") String itemId);

    @GET("modifier-groups/{modId}/modifiers")
    Call<ResponseBody> getSizes(@HeaderMap Map<String, String> headers, @Path("modId") String modifierGroupId);

    /**
     * The whole target comes from link. A relative value resolves against the base URL and an
     * absolute one replaces it, so a link taken from a response can be followed directly.
     */
    @GET
    Call<ResponseBody> getModifierItemDetailsFromLink(@HeaderMap Map<String, String> headers, @Url String link);

    @GET("modifier-groups/{groupId}/modifiers/{modId}")
    Call<ResponseBody> getModifierItem(@HeaderMap Map<String, String> headers, @Path("groupId") String groupId, @Path("modId") String modId);

    /**
     * The upsell filter is fixed in the template, and getUpsells builds an identical request.
     */
    @GET("menus/{menuId}/items?filter[upsell]=1")
    Call<ResponseBody> getUpsellItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId);

    @GET("menus")
    Call<ResponseBody> getMenu(@HeaderMap Map<String, String> headers);

    @GET("menus/{menuId}/catalog")
    Call<ResponseBody> getMenuCatalog(@Path("menuId") String menuId, @HeaderMap Map<String, String> headers);

    /**
     * The name is URL-encoded and sent as filter[name]. A null name drops the filter parameter,
     * while the allergen include is still sent.
     */
    @GET("menus/{menuId}/items?include=allergen")
    Call<ResponseBody> searchItemsWithAllergens(@HeaderMap Map<String, String> headers, @Path("menuId") String menuUUID, @Query("filter[name]") String name);

    @GET("menus/{menuId}/items")
    Call<ResponseBody> searchItems(@HeaderMap Map<String, String> headers, @Path("menuId") String menuUUID, @Query("filter[name]") String name);

    /**
     * Has the widest include list; the dotted entries reach into nested relations down to modifier
     * locations. The item is chosen through filter[id].
     */
    @GET("menus/{menuId}/items?include=ingredients,allergen,locations,modifierGroups,modifierGroups.locations,modifierGroups.modifiers.locations")
    Call<ResponseBody> callAllItemDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemId);

    /**
     * This overload fixes the include list, while the four-argument overload below takes it as a
     * query value.
     */
    @GET("menus/{menuId}/items?include=modifierGroups,modifierItems,ingredients")
    Call<ResponseBody> callItemDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemId);

    /**
     * A null include leaves the include parameter out. callItemUsingFilter builds the same
     * request.
     */
    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItemDetails(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemId, @Query("include") String include);

    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItemUsingFilter(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[id]") String itemId, @Query("include") String include);

    /**
     * Selects items by filter[code] instead of filter[id] and is not tied to a category.
     */
    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItem(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId, @Query("filter[code]") String itemCode, @Query("include") String include);

    /**
     * This overload calls the root items path, so no menu id is involved.
     */
    @GET("items")
    Call<ResponseBody> callItem(@HeaderMap Map<String, String> headers, @Query("filter[id]") String menuItemId, @Query("include") String include);


    @GET("menus/{menuId}/items?filter[upsell]=1")
    Call<ResponseBody> getUpsells(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId);

    /**
     * Lists the bundled items for one menu item, addressed through its menu and category.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/bundled-items")
    Call<ResponseBody> getBundles(@HeaderMap Map<String, String> headers, @Path("menuId") String menuId,
                                  @Path("categoryId") String categoryId,
                                  @Path("menuItemId") String menuItemId);

    @GET("ingredients/{ingredientId}")
    Call<ResponseBody> getIngredientDetails(@HeaderMap Map<String, String> headers,@Path("ingredientId") String ingredientId);

    /**
     * The caller-built JsonObject is serialized by the configured converter and sent as the POST
     * body.
     */
    @POST("prices")
    Call<ResponseBody> callPrice(@HeaderMap Map<String, String> headers, @Body JsonObject jsonData);

    /**
     * Sends only the caller's headers, with no path or query arguments.
     */
    @GET("reports/top-performing-products")
    Call<ResponseBody> bestSellers(@HeaderMap Map<String, String> headers);


}
