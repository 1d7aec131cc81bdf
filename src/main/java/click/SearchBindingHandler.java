package click;

/**
 * The search screen's binding as seen by its click listener (ui.click.SearchClickListener),
 * which reads the bound view model back from it.
 */
public interface SearchBindingHandler {
}
