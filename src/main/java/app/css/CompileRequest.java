package app.css;

import app.net.impl.StringRequest;

import lorritix.compiler_editor.CodeEdit;

import java.util.HashMap;
import java.util.Map;

/**
 * The server 1 request: posts the program as form fields "language" (the server 1 language
 * number), "code", "input" (stdin) and "args" (the compile options).
 */
public class CompileRequest extends StringRequest {
    public final CodeEdit.Server1Task task;
    public final String compileOption;
    public final String code;

    public CompileRequest(CodeEdit.Server1Task task, int method, String url, CompileSuccessListener listener, CompileErrorListener errorListener, String compileOption) {
        super(method, url, listener, errorListener);
        this.task = task;
        this.compileOption = compileOption;
        // Read once here, with U+00A0 turned into newlines as the other servers' paths do.
        this.code = CodeEdit.editor.getText().toString().replaceAll("\u00A0", "\n");
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("language", String.valueOf(task.languageId));
        params.put("code", code);
        params.put("input", task.input);
        params.put("args", compileOption);
        return params;
    }
}
