/*
 * Stand-in for SafeWebViewBridge's InjectedChromeClient (never on a registry): a WebChromeClient that
 * lets a page call the public static methods of a Java class under a JavaScript name. When a page has
 * loaded, window.<name> gets one function per method; a call is sent as prompt() of the JSON
 * {"obj": name, "func": method, "args": [...]}, and onJsPrompt runs the method of that name taking the
 * WebView and as many more parameters as there are arguments, answering with its result.
 */
package cn.pedant.SafeWebViewBridge;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class InjectedChromeClient extends WebChromeClient {

    private final String name;
    private final Class<?> target;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        this.name = injectedName;
        this.target = injectedCls;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            Set<String> functions = new LinkedHashSet<String>();
            for (Method method : target.getMethods()) {
                if (Modifier.isStatic(method.getModifiers())) {
                    functions.add(method.getName() + ":function(){return prompt(JSON.stringify({obj:'" + name
                            + "',func:'" + method.getName() + "',args:Array.prototype.slice.call(arguments)}));}");
                }
            }
            view.loadUrl("javascript:window." + name + "={" + TextUtils.join(",", functions) + "};");
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            JSONObject call = new JSONObject(message);
            JSONArray args = call.getJSONArray("args");
            for (Method method : target.getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (name.equals(call.getString("obj")) && Modifier.isStatic(method.getModifiers())
                        && method.getName().equals(call.getString("func")) && types.length == args.length() + 1) {
                    Object[] values = new Object[types.length];
                    values[0] = view;
                    for (int i = 0; i < args.length(); i++) {
                        Object arg = args.get(i);
                        values[i + 1] = types[i + 1] == int.class ? (Object) ((Number) arg).intValue() : String.valueOf(arg);
                    }
                    Object answer = method.invoke(null, values);
                    result.confirm(answer == null ? "" : String.valueOf(answer));
                    return true;
                }
            }
        } catch (Exception e) {
            // not a call of this bridge: the page's own prompt
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
