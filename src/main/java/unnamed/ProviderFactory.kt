/*
 * Builds one of two objects for the SDK, chosen by index: index 0 assembles a markdown renderer,
 * and any other index returns chat settings. The renderer path registers three plugins and lets
 * each one shape the parser, theme, configuration, visitor and span builders in the registry's
 * order. It then fills unset configuration parts with defaults and wires everything into the
 * renderer.
 */
package unnamed

import android.content.Context
import android.widget.TextView

import java.util.ArrayList
import java.util.Collections

class ProviderFactory(
    val sdkContext: SdkContext2,
    val index: Int
) : Factory<Any> {

    override fun get(): Any {
        return when (index) {
            0 -> {
                val context: Context = sdkContext.sdkContext.appContext()
                val plugins = ArrayList<MarkdownPlugin>(3)
                val bufferType = TextView.BufferType.SPANNABLE
                plugins.add(CoreMarkdownPlugin())
                plugins.add(StandardMarkdownPlugin())
                plugins.add(SdkMarkdownPlugin())
                if (plugins.isEmpty()) {
                    throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
                }
                val registry = PluginRegistry(plugins)
                // Each plugin goes through the registry before the ordered list is read on the
                // next line.
                for (plugin in plugins) {
                    registry.process(plugin)
                }
                val orderedPlugins = registry.plugins
                val parserBuilder = MarkdownParser.Builder()
                // Sizes are dp scaled to pixels and given +0.5 before truncation, so they round to
                // the nearest pixel; at density 1.5, 8 dp becomes 12, 24 becomes 36, 4 becomes 6
                // and 1 becomes 2.
                val density = context.resources.displayMetrics.density
                val themeBuilder = MarkdownTheme.Builder()
                themeBuilder.codeBlockMargin = (8 * density + 0.5f).toInt()
                themeBuilder.blockMargin = (24 * density + 0.5f).toInt()
                val quoteWidth = (4 * density + 0.5f).toInt()
                themeBuilder.blockQuoteWidth = quoteWidth
                val strokeWidth = (1 * density + 0.5f).toInt()
                themeBuilder.listItemStrokeWidth = strokeWidth
                // Heading breaks reuse the 1 dp stroke width, and thematic breaks reuse the 4 dp
                // quote width.
                themeBuilder.headingBreakHeight = strokeWidth
                themeBuilder.thematicBreakHeight = quoteWidth
                val configurationBuilder = MarkdownConfiguration.Builder()
                val visitorBuilder = MarkdownVisitor.Builder()
                val spansBuilder = SpansFactory.Builder()
                // Plugins run in registry order, and all of them write into the same visitor and
                // span builders.
                for (plugin in orderedPlugins) {
                    plugin.configureParser()
                    plugin.configureTheme()
                    plugin.configureConfiguration()
                    plugin.configureVisitor(visitorBuilder)
                    plugin.configureSpansFactory(spansBuilder)
                }
                // The theme and spans factory are built only after every plugin has run, so the
                // plugins' changes to the builders are included.
                val theme = MarkdownTheme(themeBuilder)
                val spansFactory = SpansFactory(Collections.unmodifiableMap(spansBuilder.spans))
                configurationBuilder.theme = theme
                configurationBuilder.spansFactory = spansFactory
                // fill in defaults for parts no plugin supplied
                if (configurationBuilder.drawableLoader == null) {
                    configurationBuilder.drawableLoader = NoOpDrawableLoader()
                }
                if (configurationBuilder.syntaxHighlight == null) {
                    configurationBuilder.syntaxHighlight = NoOpSyntaxHighlight()
                }
                if (configurationBuilder.linkResolver == null) {
                    configurationBuilder.linkResolver = DefaultLinkResolver()
                }
                if (configurationBuilder.destinationProcessor == null) {
                    configurationBuilder.destinationProcessor = DestinationProcessor.NoOp()
                }
                if (configurationBuilder.imageSizeResolver == null) {
                    configurationBuilder.imageSizeResolver = DefaultImageSizeResolver()
                }
                // Built after the null checks, so the configuration always has a drawable loader,
                // highlighter, link resolver, destination processor and image size resolver.
                val configuration = MarkdownConfiguration(configurationBuilder)
                val visitorFactory = VisitorFactory(visitorBuilder, configuration)
                MarkdownRenderer(
                    bufferType,
                    MarkdownParser(parserBuilder),
                    visitorFactory,
                    Collections.unmodifiableList(orderedPlugins),
                    true
                )
            }
            else -> ChatSettings(sdkContext.sdkContext.appContext())
        }
    }
}
