/*
 * Drives the main screen: it registers the device's language with the backend, pushes the cached
 * cart count to the view, and, for a signed-in customer, checks the latest order to decide whether
 * to ask for a rating. Order handling runs as a chain of asynchronous calls: getOrders loads one
 * order into the order field, then either fetches feedback topics at once or subscribes to a
 * realtime channel and waits for the order to reach arrival. Topics land in the shared ratings
 * list, which OrderFeedbacksListener hands to the rating sheet, and sendOrderFeedback posts the
 * customer's answers for the same stored order. The view is always cast to MainActivity, so only
 * that activity may be passed in.
 */
package com.ixravel.main;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.ably.AblyCallback;
import com.ixravel.ably.Connection;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.calls.UtilitiesApiCall;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.requestbodies.OrderFeedbackBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import io.ably.lib.realtime.ChannelStateListener;
import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter implements MainContract.Presenter
{
    /**
     * Null until getOrders subscribes for an order still in progress; unsubscribeAbly and the
     * message handler check it before unsubscribing.
     */
    public Connection ablyConnection = null;
    /**
     * Latest order read by getOrders; getOrderFeedbackTopics and sendOrderFeedback take its id, so
     * both need getOrders to have stored it first.
     */
    public OrderHistory order;
    /**
     * Feedback topics shared with the rating prompt; cleared and refilled on each topic fetch, and
     * replaced by the submitted list in sendOrderFeedback.
     */
    public List<Rating> ratings = new ArrayList<>();
    public MainContract.View mainView;

    /**
     * Also writes itself into the activity's mainPresenter field, which RatingsSubmitAction later
     * reads to send feedback; a view that is not a MainActivity throws ClassCastException here.
     */
    public MainPresenter(MainContract.View mainView) {
        this.mainView = mainView;
        ((MainActivity) this.mainView).mainPresenter = this;
    }

    @Override
    public void changeLanguage() {
        // A known device id means the device is already registered, so only the language is sent.
        // Otherwise, with a Firebase token, the device is first identified and the id from the
        // reply is stored before the language call; with neither, nothing is sent.
        if ( !AuthUtil.instance.getDeviceId().isEmpty()) {
            new UtilitiesApiCall().changeLanguage(AuthUtil.instance.getDeviceId(), LocaleUtil.getInstance().getLanguage(), new ApiRequestListener() {
                @Override
                public void onSuccess(Object response) {
                }

                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                }
            });
        } else if ( !AuthUtil.instance.getFirebase().isEmpty()) {
            // check if unique id for device has been set
            String uniqueId = AuthUtil.instance.getUniqueId();
            // The unique id is made once and persisted, so later identify calls reuse the same
            // value.
            if (uniqueId.isEmpty()) {
                uniqueId = UUID.randomUUID().toString();
                AuthUtil.instance.setUniqueId(uniqueId);
            }

            // check if user is signed in and send user details if it is
            String mobile = null;
            String customerId = null;

            // Mobile and customer id stay null for a guest, so the identify call then carries only
            // the token and unique id.
            if (AuthUtil.instance.isSignedIn()) {
                customerId = AuthUtil.instance.getCustomer().getId();
                mobile = AuthUtil.instance.getCustomer().getAttributes().getMobile();
            }

            new UtilitiesApiCall().postIdentify(AuthUtil.instance.getFirebase(), uniqueId, mobile, customerId, new ApiRequestListener() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject r = new JSONObject(response.toString());
                        JSONObject data = r.getJSONObject("data");
                        // Stores data.id from the reply; a reply without it throws JSONException,
                        // which is only printed, leaving the device id unset and the language
                        // unsent.
                        AuthUtil.instance.setDeviceId(data.getString("id"));

                        if ( !AuthUtil.instance.getDeviceId().isEmpty()) {
                            new UtilitiesApiCall().changeLanguage(AuthUtil.instance.getDeviceId(), LocaleUtil.getInstance().getLanguage(), new ApiRequestListener() {
                                @Override
                                public void onSuccess(Object response) {
                                    // do nothing
                                }

                                @Override
                                public void onError(Object error) {
                                    AppUtil.printRetrofitError(error);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                }
            });
        }
    }

    @Override
    public void getCartQuantity() {
        // Reads the count from the local cache only; no network call is made.
        int cartQty = CacheUtil.getInstance().getCartQuantity();

        ((MainActivity) mainView).setCartQuantity(cartQty);
    }

    public void getOrderFeedbackTopics() {
        // get available rating topics
        if (order != null) {
            new OrdersApiCall().getOrderFeedbackTopics(order.getId(), new ApiRequestListener() {
                @Override
                public void onSuccess(Object response) {
                    // Cleared before parsing, so a reply without a data array or with bad JSON
                    // leaves the list empty and no prompt appears.
                    ratings.clear();
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        JSONArray data = object.optJSONArray("data");
                        if (data != null) {
                            ratings.addAll(new Gson().fromJson(data.toString(), new TypeToken<List<Rating>>() {
                            }.getType()));
                        }

                        // check if customer has already given us feedback
                        if (ratings.size() > 0) {
                            // see if customer left us feedback
                            if (order != null) {
                                // Only when topics exist does it ask whether feedback was already
                                // given; OrderFeedbacksListener shows the prompt only if that list
                                // is empty.
                                new OrdersApiCall().getOrderFeedbacks(order.getId(), new OrderFeedbacksListener(MainPresenter.this));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppUtil.printRetrofitError(e.getMessage());
                    }
                }

                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                }
            });
        }
    }

    @Override
    public void getOrders() {
        // Guests are skipped. Only the first entry of the reply's data array is used; an empty or
        // missing array leaves the order field unchanged.
        if (AuthUtil.instance.isSignedIn()) {
            Customer customer = AuthUtil.instance.getCustomer();
            CustomersApiCall call = new CustomersApiCall();
            call.call(call.handler.getCustomerOrders(ApiHeaders.instance.getHeaders(), customer.getId(), "1", "1"), new ApiRequestListener() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        JSONArray data = object.optJSONArray("data");

                        if (data != null) {
                            if (data.length() > 0) {
                                JSONObject o = data.getJSONObject(0);
                                order = OrderHistory.parse(o);
                                // Orders past FINISHED are ignored. One whose sequence lies from
                                // ARRIVED_AT_CUSTOMER to FINISHED inclusive asks for rating topics
                                // at once; one still below FINISHED without meeting that range
                                // subscribes for status updates instead.
                                if (order.getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                    if (order.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && order.getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                        getOrderFeedbackTopics();
                                    } else if (order.getSequence() < OrderStatusType.FINISHED.getValue()) {
                                        // The channel is opened for the cached concept's id; each
                                        // status message is checked until one reports arrival.
                                        ablyConnection = Connection.instance;
                                        ablyConnection.init(CacheUtil.getInstance().getConcept().getId(), new AblyCallback() {
                                            @Override
                                            public void onOrderStatusMessageReceived(Message message) {
                                                try {
                                                    JSONObject object = new JSONObject(message.data.toString());
                                                    JSONObject object1 = object.getJSONObject("order");
                                                    // This local order shadows the field, so
                                                    // getOrderFeedbackTopics below still uses the id
                                                    // stored from the order history, not the one in the
                                                    // message.
                                                    OrderData order = OrderData.parse(object1);
                                                    // Once a message reports ARRIVED_AT_CUSTOMER or
                                                    // later, the subscription ends whether or not topics
                                                    // are fetched; a sequence above FINISHED
                                                    // unsubscribes without asking for a rating. Earlier
                                                    // statuses keep listening.
                                                    if (order.getOrderStatus().getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                                        if (order.getOrderStatus().getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                                            getOrderFeedbackTopics();
                                                        }

                                                        if (ablyConnection != null)
                                                            ablyConnection.unsubscribe();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onDriverCoordinatesMessageReceived(Message message) {

                                            }

                                            @Override
                                            public void onError(Exception reason) {
                                            }

                                            @Override
                                            public void onAttach(ChannelStateListener.ChannelStateChange change) {
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppUtil.printRetrofitError(e.getMessage());
                    }
                }

                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                }
            });
        }
    }

    @Override
    public void sendOrderFeedback(List<Rating> ratings) {
        // Requires a signed-in customer and a stored order, since both are dereferenced without
        // checks. The submitted list replaces the shared ratings field.
        this.ratings = ratings;
        Customer customer = AuthUtil.instance.getCustomer();
        // The name is first and last name joined by one space, so first "A" and last "B" give "A
        // B"; subject and body are both fixed to the same text.
        OrderFeedbackBody body = new OrderFeedbackBody(customer.getAttributes().getFirstName() + " " + customer.getAttributes().getLastName(), customer.getAttributes().getEmail(), customer.getAttributes().getMobile(), "Order Feedback", "Order Feedback", this.ratings);
        OrdersApiCall call = new OrdersApiCall();
        String id = order.getId();
        ApiRequestListener listener = new ApiRequestListener() {
            @Override
            public void onSuccess(Object response) {
                ((MainActivity) mainView).showMessage(CacheUtil.getInstance().getTranslations("order_rating_sent"));
            }

            @Override
            public void onError(Object error) {
                AppUtil.printRetrofitError(error);

                // A JSON error body yields its error.detail, or the first element's detail when
                // error is an array; any other shape keeps the generic message, and unreadable
                // JSON or a non-JSON error shows the order-details error text.
                if (error instanceof JSONObject) {
                    try {
                        Object err = ((JSONObject) error).get("error");
                        String msg = CacheUtil.getInstance().getTranslations("an_error_occurred");

                        if (err instanceof JSONObject) {
                            msg = ((JSONObject) err).getString("detail");
                        } else if (err instanceof JSONArray) {
                            msg = ((JSONArray) err).getJSONObject(0).getString("detail");
                        }

                        ((MainActivity) mainView).showMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((MainActivity) mainView).showMessage(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
                    }
                } else {
                    ((MainActivity) mainView).showMessage(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
                }
            }
        };

        // build the feedback request body
        JsonObject object = new JsonObject();
        // The JSON is assembled field by field from the body object, so the keys sent are set here
        // and not by the body class.
        object.addProperty("name", body.getName());
        object.addProperty("email", body.getEmail());
        object.addProperty("telephone", body.getTelephone());
        object.addProperty("subject", body.getSubject());
        object.addProperty("body", body.getBody());
        JsonArray array = new JsonArray();
        for (Rating rating : body.getRatings()) {
            JsonObject ratingObject = new JsonObject();
            // Each rating becomes an object with its topic id and the score as a JSON number; an
            // empty list sends an empty ratings array.
            ratingObject.addProperty("topic-id", rating.getId());
            ratingObject.addProperty("rating", Integer.valueOf(rating.getAttributes().getRating()));
            array.add(ratingObject);
        }
        object.add("ratings", array);
        call.call(call.handler.sendOrderFeedbackWithoutImage(ApiHeaders.instance.getHeaders(), id, object), listener);
    }

    @Override
    public void start() {
        ((MainActivity) mainView).setupViews();
        ((MainActivity) mainView).setupTranslations();
        // Views and translations are set up before the cart count is pushed to the view.
        getCartQuantity();
    }

    @Override
    public void unsubscribeAbly() {
        // Guarded because no connection exists unless getOrders subscribed.
        if (ablyConnection != null)
            ablyConnection.unsubscribe();
    }
}
