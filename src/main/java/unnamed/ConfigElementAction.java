/*
 * Handles three configuration elements with one class, chosen by elementKind: a named logger, the
 * root logger, or an evaluator. begin builds or looks up the target object, applies its attributes
 * and pushes it on the interpretation context's object stack. end checks by identity that the
 * object is still on top and pops it. The pending field carries that object from begin to end, and
 * hasError, set on each early exit of begin, makes end skip its work because nothing was pushed.
 */
package unnamed;

import java.util.Map;

import org.xml.sax.helpers.AttributesImpl;

@SuppressWarnings("ALL")
public final class ConfigElementAction extends Action {
    /**
     * 0 selects the named-logger branch, 1 the root logger, and any other value the evaluator
     * branch.
     */
    public final int elementKind;
    public boolean hasError;
    /**
     * Held as Object and cast per branch: a Logger for kinds 0 and 1, an EventEvaluator otherwise.
     */
    public Object pending;

    @Override
    public void begin(InterpretationContext ic, String localName, AttributesImpl attributes) {
        switch (this.elementKind) {
            case 0:
                // Both fields are reset first so state left by an earlier element does not leak
                // into this one.
                this.hasError = false;
                this.pending = null;
                LoggerContext defaultLoggerContext = (LoggerContext) this.context;
                // The name goes through ic.subst before the emptiness test, so a value that
                // substitutes to empty is reported as missing.
                String loggerName = ic.subst(attributes.getValue("name"));
                if (OptionHelper.isEmpty(loggerName)) {
                    this.hasError = true;
                    addError("No 'name' attribute in element " + localName + ", around " + Action.getLineColStr(ic));
                    return;
                }
                this.pending = defaultLoggerContext.getLogger(loggerName);
                String levelStr = ic.subst(attributes.getValue("level"));
                if (!OptionHelper.isEmpty(levelStr)) {
                    // Either word, in any letter case, sets the level to null instead of parsing
                    // it.
                    if ("INHERITED".equalsIgnoreCase(levelStr) || "NULL".equalsIgnoreCase(levelStr)) {
                        addInfo("Setting level of logger [" + loggerName + "] to null, i.e. INHERITED");
                        ((Logger) this.pending).setLevel((Level) null);
                    } else {
                        Level l = Level.toLevel(levelStr);
                        addInfo("Setting level of logger [" + loggerName + "] to " + l);
                        ((Logger) this.pending).setLevel(l);
                    }
                }
                String additivityStr = ic.subst(attributes.getValue("additivity"));
                if (!OptionHelper.isEmpty(additivityStr)) {
                    boolean additive = OptionHelper.toBoolean(additivityStr, true);
                    addInfo("Setting additivity of logger [" + loggerName + "] to " + additive);
                    ((Logger) this.pending).additive = additive;
                }
                ic.pushObject(this.pending);
                return;
            case 1:
                this.hasError = false;
                // The root branch has no name check and no INHERITED or NULL handling; any level
                // text goes straight to Level.toLevel.
                this.pending = ((LoggerContext) this.context).getLogger("ROOT");
                String levelStr2 = ic.subst(attributes.getValue("level"));
                if (!OptionHelper.isEmpty(levelStr2)) {
                    Level l2 = Level.toLevel(levelStr2);
                    addInfo("Setting level of ROOT logger to " + l2);
                    ((Logger) this.pending).setLevel(l2);
                }
                ic.pushObject(this.pending);
                return;
            default:
                this.hasError = false;
                this.pending = null;
                // Unlike the logger branch, class and name are read raw here, without ic.subst.
                String className = attributes.getValue("class");
                if (OptionHelper.isEmpty(className)) {
                    className = DefaultEvaluator.class.getName();
                    addInfo("Assuming default evaluator class [" + className + "]");
                }
                if (OptionHelper.isEmpty(className)) {
                    this.hasError = true;
                    addError("Mandatory \"class\" attribute not set for <evaluator>");
                    return;
                }
                String evaluatorName = attributes.getValue("name");
                if (OptionHelper.isEmpty(evaluatorName)) {
                    this.hasError = true;
                    addError("Mandatory \"name\" attribute not set for <evaluator>");
                    return;
                }
                try {
                    // The instance must be an EventEvaluator; any exception from creating or
                    // configuring it lands in the catch below, which sets hasError so that end
                    // does nothing.
                    this.pending = (EventEvaluator) OptionHelper.instantiateByClassName(className, EventEvaluator.class, this.context);
                    ((EventEvaluator) this.pending).setContext(this.context);
                    ((EventEvaluator) this.pending).setName(evaluatorName);
                    ic.pushObject(this.pending);
                    addInfo("Adding evaluator named [" + evaluatorName + "] to the object stack");
                    return;
                } catch (Exception oops) {
                    this.hasError = true;
                    addError("Could not create evaluator of type " + className + "].", oops);
                    return;
                }
        }
    }

    @Override
    public void end(InterpretationContext ec, String name) {
        switch (this.elementKind) {
            case 0:
                // begin pushed nothing on failure, so there is nothing to pop.
                if (this.hasError) {
                    return;
                }
                // On a mismatch this only warns and leaves the stack alone, rather than popping
                // another element's object.
                if (ec.peekObject() != this.pending) {
                    addWarn("The object on the top the of the stack is not " + ((Logger) this.pending) + " pushed earlier");
                    addWarn("It is: " + ec.peekObject());
                    return;
                }
                ec.popObject();
                return;
            case 1:
                if (this.hasError) {
                    return;
                }
                if (ec.peekObject() != ((Logger) this.pending)) {
                    addWarn("The object on the top the of the stack is not the root logger");
                    addWarn("It is: " + ec.peekObject());
                    return;
                }
                ec.popObject();
                return;
            default:
                if (this.hasError) {
                    return;
                }
                // Starting happens before the stack check, so an evaluator started here is left
                // out of the map if that check fails.
                if (((EventEvaluator) this.pending) instanceof LifeCycle) {
                    ((EventEvaluator) this.pending).start();
                    addInfo("Starting evaluator named [" + ((EventEvaluator) this.pending).getName() + "]");
                }
                if (ec.peekObject() != ((EventEvaluator) this.pending)) {
                    addWarn("The object on the top the of the stack is not the evaluator pushed earlier.");
                    return;
                }
                ec.popObject();
                try {
                    // The evaluator is registered under its name in the context's EVALUATOR_MAP; a
                    // later evaluator with the same name replaces this one through Map.put.
                    Map<String, EventEvaluator> evaluatorMap = (Map) context.getObject("EVALUATOR_MAP");
                    // With no map, the evaluator is still popped but is never registered.
                    if (evaluatorMap == null) {
                        addError("Could not find EvaluatorMap");
                        return;
                    } else {
                        evaluatorMap.put(((EventEvaluator) this.pending).getName(), (EventEvaluator) this.pending);
                        return;
                    }
                } catch (Exception ex) {
                    addError("Could not set evaluator named [" + ((EventEvaluator) this.pending) + "].", ex);
                    return;
                }
        }
    }

    public ConfigElementAction(int i) {
        this.hasError = false;
        this.elementKind = i;
    }

    /**
     * The no-argument form selects the evaluator branch.
     */
    public ConfigElementAction() {
        this.hasError = false;
        this.elementKind = 2;
    }
}
