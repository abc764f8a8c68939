/*
 * Lists the kinds of input that a Key's type property can name.
 */
package com.pelnenex.gwt.rpc.client.dto.sync

enum class KeyType {
    TextField, Keyboard, PasswordField, HiddenField, Date, OkCancel, Info, Error, Timeout, Oauth, Boxes, Checkbox, Webview
}
