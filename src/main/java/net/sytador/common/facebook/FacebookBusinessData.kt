/*
 * Gson fills this model from the JSON that FacebookLogin's ids_for_business request returns,
 * matching fields by their SerializedName keys; only appList and each App's id are read there, and
 * the private setters keep other code from writing them.
 */
package net.sytador.common.facebook

import com.google.gson.annotations.SerializedName

class FacebookBusinessData {
    @SerializedName("data")
    var appList: ArrayList<App>? = null
        private set

    class App {
        @SerializedName("app")
        var appData: AppData? = null
            private set

        @SerializedName("id")
        var id: String? =null
            private set
    }

    class AppData {
        @SerializedName("id")
        var id: String? =null
            private set

        @SerializedName("category")
        private var category: String? =null

        @SerializedName("link")
        private var link: String? =null

        @SerializedName("name")
        private var name: String? =null

        @SerializedName("namespace")
        private var namespace: String? =null
    }

}
