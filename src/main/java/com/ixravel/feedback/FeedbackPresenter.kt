/*
 * Validates the feedback form, sends it as a multipart request and reports the outcome through the
 * view. The presenter reaches the view only by casting it to FeedbackActivity, so any other View
 * implementation fails with ClassCastException, first in init. post runs every field check, so all
 * error messages show together. It then builds text parts plus an optional image part and hands
 * the call to a FeedbackApiCall. The listener it passes either logs an event and shows a closing
 * dialog or shows an error dialog.
 */
package com.ixravel.feedback

import android.content.DialogInterface

import com.mukesh.`AppUtil` as dimen
import com.ixravel.solosdk.api.ApiHeaders
import com.ixravel.solosdk.api.ApiRequestListener
import com.ixravel.solosdk.api.calls.FeedbackApiCall
import com.ixravel.util.CacheUtil

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call

open class FeedbackPresenter(@JvmField val feedbackView : FeedbackContract.View) : FeedbackContract.Presenter {
    /**
     * Registers itself on the activity as soon as it is built.
     */
    init {
        (feedbackView as FeedbackActivity).feedbackPresenter = this
    }

    override fun post(fullName: String, emailAddress: String, phoneNumber: String, comment: String, file: File?) {

        // Ends as 1 only if every check passes: the name check sets 1 or 0, and each later check
        // either keeps the previous value or forces 0. A valid name, a bad email, a valid phone
        // and a comment give 1, 0, 0, 0, so nothing is sent.
        var validateSuccess: Int

        validateSuccess = if(fullName.isEmpty()) {
            (feedbackView as FeedbackActivity).showErrorFullName(CacheUtil.getInstance().getTranslations("full_name_required"))
            0
        } else if(dimen.isValidName(fullName)) {
            (feedbackView as FeedbackActivity).showErrorFullName("")
            1
        } else {
            (feedbackView as FeedbackActivity).showErrorFullName(CacheUtil.getInstance().getTranslations("name_validation","Name fields should not accept numbers and special character."))
            0
        }

        validateSuccess = if(emailAddress.isEmpty()) {
            (feedbackView as FeedbackActivity).showErrorEmailAddress(CacheUtil.getInstance().getTranslations("email_address_required"))
            0
        } else if(dimen.isValidEmail(emailAddress)) {
            (feedbackView as FeedbackActivity).showErrorEmailAddress("")
            validateSuccess
        } else {
            (feedbackView as FeedbackActivity).showErrorEmailAddress(CacheUtil.getInstance().getTranslations("email_address_invalid"))
            0
        }

        validateSuccess = if(phoneNumber.isEmpty()) {
            (feedbackView as FeedbackActivity).showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_required"))
            0
        } else if(dimen.isValidPhoneNumber(phoneNumber)) {
            (feedbackView as FeedbackActivity).showErrorPhoneNumber("")
            validateSuccess
        } else {
            (feedbackView as FeedbackActivity).showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_invalid"))
            0
        }

        // The comment is only checked for emptiness.
        validateSuccess = if(comment.isEmpty()) {
            (feedbackView as FeedbackActivity).showErrorComment(CacheUtil.getInstance().getTranslations("comment_required"))
            0
        } else {
            (feedbackView as FeedbackActivity).showErrorComment("")
            validateSuccess
        }

        if(validateSuccess != 0) {

            val feedbackApiCall = FeedbackApiCall()
            val apiRequestListener : ApiRequestListener = object : ApiRequestListener {
                override fun onSuccess(response: Any?) {

                    // Records the submitted fields with the LeaveReview event; the dialog's button
                    // closes the activity.
                    val dropOffProperties : HashMap<String, String> = HashMap()
                    dropOffProperties["Name"] = fullName
                    dropOffProperties["Email"] = emailAddress
                    dropOffProperties["Phone Number"] = phoneNumber
                    dropOffProperties["Comment"] = comment

                    (feedbackView as FeedbackActivity).logEventAttributesMetric("LeaveReview", dropOffProperties, null, 0.0)

                    (feedbackView as FeedbackActivity).showAlertDialog("", CacheUtil.getInstance().getTranslations("feedback_sent"), CacheUtil.getInstance().getTranslations("ok"), DialogInterface.OnClickListener { _, _ -> (feedbackView as FeedbackActivity).finish() })
                }

                override fun onError(error: Any?) {
                    dimen.printRetrofitError(error)
                    if(error is JSONObject) {
                        try {

                            var errorText : String
                            // get throws JSONException when "error" is absent, which falls into
                            // the catch below and shows the generic feedback error.
                            val errorObject : Any? = error.get("error")
                            errorText = CacheUtil.getInstance().getTranslations("an_error_occurred")
                            // The detail comes from the object itself or from the first element of
                            // an array; any other shape keeps the translated fallback.
                            errorText = if(errorObject is JSONObject) {
                                errorObject.getString("detail")
                            } else if(errorObject is JSONArray) {
                                errorObject.getJSONObject(0).getString("detail")
                            } else {
                                errorText
                            }
                            (feedbackView as FeedbackActivity).showAlertDialog("", errorText)
                        } catch (e : JSONException) {
                            e.printStackTrace()
                            (feedbackView as FeedbackActivity).showAlertDialog("", CacheUtil.getInstance().getTranslations("feedback_error"))
                        }
                    } else {
                        (feedbackView as FeedbackActivity).showAlertDialog("", CacheUtil.getInstance().getTranslations("feedback_error"))
                    }
                }
            }

            // Each text field goes out as its own text/plain part, and the type part is always
            // "Feedback".
            val fullNameBody = RequestBody.create("text/plain".toMediaTypeOrNull(), fullName)
            val emailAddressBody = RequestBody.create("text/plain".toMediaTypeOrNull(), emailAddress)
            val phoneNumberBody = RequestBody.create("text/plain".toMediaTypeOrNull(), phoneNumber)
            val typeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), "Feedback")
            val commentBody = RequestBody.create("text/plain".toMediaTypeOrNull(), comment)

            val call: Call<ResponseBody>
            // A file adds a form part named "image" that carries the file's own name, and switches
            // the request to postWithImage.
            if(file != null) {
                val imageBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val imagePart = MultipartBody.Part.createFormData("image", file.name, imageBody)
                call = feedbackApiCall.handler.postWithImage(ApiHeaders.instance.getFeedbackHeaders(), fullNameBody, emailAddressBody, phoneNumberBody, typeBody, commentBody, imagePart)
            } else {
                call = feedbackApiCall.handler.postWithoutImage(ApiHeaders.instance.getFeedbackHeaders(), fullNameBody, emailAddressBody, phoneNumberBody, typeBody, commentBody)
            }

            feedbackApiCall.call(call, apiRequestListener)
        }
    }

    /**
     * Builds the views before applying translations, through the same FeedbackActivity cast.
     */
    override fun start() {
        (feedbackView as FeedbackActivity).setupViews()
        (feedbackView as FeedbackActivity).setupTranslations()
    }
}
